/*
 * Share button handler for a content view. On click it starts ShareActivity from the view's
 * context, with the extras "ActionItem" and "Title".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3206567.ShareActivity;
import cn.ralrotra.client3206567.view.ContentShowView;

/**
 * Opens ShareActivity with the action item and the provider's title, read at click time.
 */
public final class ContentShareClickListener implements View.OnClickListener
{
	private ContentShowView view;
	private ActionItem item;
	private ItemProvider title;
	/**
	 * The three arguments are stored as given. A null view or provider fails only when the button
	 * is clicked.
	 */
	public ContentShareClickListener(ContentShowView view,ActionItem item,ItemProvider title)
	{
		this.view = view;
		this.item = item;
		this.title = title;
	}
	
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(this.view.context,ShareActivity.class);
		intent.putExtra("ActionItem", this.item);
		intent.putExtra("Title",this.title.title);
		this.view.context.startActivity(intent);
	}
}
