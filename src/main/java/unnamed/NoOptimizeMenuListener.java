/*
 * Menu handler that toggles the NoOptimize preference between 0 and 1, updates the item title and
 * reloads the content from page 1.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.ContentShowView;

public final class NoOptimizeMenuListener implements MenuItem.OnMenuItemClickListener
{
	private ContentShowView view;
	public NoOptimizeMenuListener(ContentShowView view)
	{
		this.view = view;
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item)
	{
    	SharedPreferences settings = view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	// Adding 1 and taking the result modulo 2 flips the value: 0 becomes 1 and 1 becomes 0.
    	// Because the default is 0, the first click stores 1.
    	final int CurrentNoOptimize = (settings.getInt("NoOptimize", 0)+1)%2;
    	editor.putInt("NoOptimize", CurrentNoOptimize);
    	editor.commit();
		item.setTitle(CurrentNoOptimize==0?view.context.getString(R.string.textile_optimize):view.context.getString(R.string.textile_nooptimize));
		// view.loadContent runs on a new thread instead of the menu's thread.
		view.CurrentPage = 1;
    	new Thread(view.loadContent).start();
    	return false;
	}
}
