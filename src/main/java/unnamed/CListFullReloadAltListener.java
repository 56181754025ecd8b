/*
 * A DetailUpdater whose onReload reloads the given CListFullView through CListFullView.reload.
 */
package unnamed;

import cn.ralrotra.client3206567.view.CListFullView;

public final class CListFullReloadAltListener implements DetailUpdater
{
	private CListFullView view;

	public CListFullReloadAltListener(CListFullView view)
	{
		this.view = view;
	}
	
	@Override
	public final void onReload() 
	{
		CListFullView.reload(view);
	}
}
