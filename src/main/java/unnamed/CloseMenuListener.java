/*
 * Menu item handler that closes the options menu of the content view's activity and returns false,
 * so normal menu item processing goes on.
 */
package unnamed;

import android.view.MenuItem;

import cn.ralrotra.client3206567.view.ContentShowView;

public final class CloseMenuListener implements MenuItem.OnMenuItemClickListener
{
	private ContentShowView view;
	public CloseMenuListener(ContentShowView view)
	{
		this.view = view;
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item)
	{
		view.context.closeOptionsMenu();
    	return false;
	}
}
