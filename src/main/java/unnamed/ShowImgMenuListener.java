/*
 * Menu handler that toggles the ShowImg preference, updates the item title and reloads the content
 * from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.ContentShowView;

public final class ShowImgMenuListener implements MenuItem.OnMenuItemClickListener
{
	private ContentShowView view;
	public ShowImgMenuListener(ContentShowView view)
	{
		this.view = view;
	}
	@Override
	public boolean onMenuItemClick(MenuItem item)
	{
    	SharedPreferences settings = view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	// The default is 1, so the first click stores 0; each later click flips between 0 and 1.
    	final int CurrentShowImg = (settings.getInt("ShowImg", 1)+1)%2;
    	editor.putInt("ShowImg", CurrentShowImg);
    	editor.commit();
		item.setTitle(CurrentShowImg==0?view.context.getString(R.string.textimg_on):view.context.getString(R.string.textimg_off));
		// Resetting to page 1 makes the reload start a new content buffer.
		view.CurrentPage = 1;
    	new Thread(view.loadContent).start();
		return false;
	}
}
