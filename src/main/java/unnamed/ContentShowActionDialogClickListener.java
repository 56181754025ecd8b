/*
 * Handles a choice in a dialog a content view builds from an ApiResult. An action entry opens
 * through ActionHelper, and the entry after the actions reloads the content.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client3206567.view.ContentShowView;

/**
 * Maps dialog buttons to indexes: the result's actions come first, then one retry entry.
 */
public final class ContentShowActionDialogClickListener implements android.content.DialogInterface.OnClickListener
{
	private ContentShowView view;
	private ApiResult info;
	private Context context;
	private CharSequence[] items;
	public ContentShowActionDialogClickListener(ContentShowView view,ApiResult info,Context context ,CharSequence[] items)
	{
		this.view = view;
		this.info = info;
		this.context = context;
		this.items = items;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// For example, with 2 actions, which 0 and 1 run them and 2 retries, unless noRetry is
		// set.
		if (which < this.info.actions.size())
		{
			ActionItem item = (ActionItem)info.actions.get(which);
			ActionHelper.open(this.context, item,null);
		}
		else if (which == this.info.actions.size() && !this.info.noRetry)
			new Thread(view.loadContent).start();
	}
}
