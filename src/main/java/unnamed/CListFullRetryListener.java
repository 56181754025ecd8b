/*
 * A DetailCallback that answers each onRefresh by calling CListFullView.finishRefresh on its view.
 */
package unnamed;

import cn.ralrotra.client3206567.view.CListFullView;

public final class CListFullRetryListener implements DetailCallback
{
	private CListFullView view;

	public CListFullRetryListener(CListFullView view)
	{
		this.view = view;
	}
	
	@Override
	public final void onRefresh() 
	{
		CListFullView.finishRefresh(view);
	}
}
