/*
 * A DetailCallback whose onRefresh asks the grid view's loader to load the view's action item
 * again.
 */
package unnamed;

import cn.ralrotra.client3206567.view.CListGridImgTxtView;

public final class CListGridRetryListener implements DetailCallback
{
	private CListGridImgTxtView view;

	public CListGridRetryListener(CListGridImgTxtView view)
	{
		this.view = view;
	}
	
	@Override
	public final void onRefresh() 
	{
		CListGridImgTxtView.getLoader(view).load(CListGridImgTxtView.getActionItem(view));
	}
}
