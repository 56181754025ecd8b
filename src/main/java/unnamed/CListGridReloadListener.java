/*
 * A DetailUpdater that answers each onReload by calling CListGridImgTxtView.reload on the grid
 * view it was given.
 */
package unnamed;

import cn.ralrotra.client3206567.view.CListGridImgTxtView;

public final class CListGridReloadListener implements DetailUpdater
{
	private CListGridImgTxtView view;

	public CListGridReloadListener(CListGridImgTxtView view)
	{
		this.view = view;
	}
	
	@Override
	public final void onReload() 
	{
		CListGridImgTxtView.reload(view);
	}
}
