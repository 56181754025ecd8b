/*
 * Menu handler that flips the stored NightMode flag, updates the item title and reloads the
 * content from the first page.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.ContentShowView;

public final class NightModeMenuListener implements MenuItem.OnMenuItemClickListener
{
	private ContentShowView view;
	public NightModeMenuListener(ContentShowView view)
	{
		this.view = view;
	}
	@Override
	public boolean onMenuItemClick(MenuItem item)
	{
    	SharedPreferences settings = view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	// The stored default is false, so the first toggle turns night mode on.
    	final boolean CurrentNightMode = !settings.getBoolean("NightMode", false);
    	editor.putBoolean("NightMode", CurrentNightMode);
    	editor.commit();
		item.setTitle(CurrentNightMode==true?view.context.getString(R.string.textnight_on):view.context.getString(R.string.textnight_off));
		// Page 1 makes the reload start a new content buffer. LoadContentTask reads NightMode
		// again, and it skips the run if a load is already going.
		view.CurrentPage = 1;
    	new Thread(view.loadContent).start();
		return false;
	}
}
