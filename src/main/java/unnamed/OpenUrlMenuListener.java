/*
 * Menu handler that opens the content view's web URL in an external viewer with an ACTION_VIEW
 * intent.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import cn.ralrotra.client3206567.view.ContentShowView;

public final class OpenUrlMenuListener implements MenuItem.OnMenuItemClickListener
{
	private ContentShowView view;
	public OpenUrlMenuListener(ContentShowView view)
	{
		this.view = view;
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item)
	{
    	// With no URL the click does nothing. Returning false lets the menu go on with normal
    	// processing.
    	if (this.view.webUrl != null)
    	{
	    	Intent intent = new Intent(Intent.ACTION_VIEW);
	    	intent.setData(Uri.parse(this.view.webUrl));
	    	this.view.context.startActivity(intent);
    	}
    	return false;
	}
}
