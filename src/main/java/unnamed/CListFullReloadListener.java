/*
 * Implements DetailUpdater by passing each onReload call to CListFullView.reload for its view.
 */
package unnamed;

import cn.ralrotra.client3206567.view.CListFullView;

public final class CListFullReloadListener implements DetailUpdater
{
	private CListFullView view;

	public CListFullReloadListener(CListFullView view)
	{
		this.view = view;
	}
	
	@Override
	public final void onReload() 
	{
		CListFullView.reload(view);
	}
}
