package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3206567.view.ActionView;

/**
 * Dialog rows are the item's actions, then one load row while the result is not completed, then a
 * final row that finishes the activity.
 */
public final class ActionDialogClickListener implements DialogInterface.OnClickListener
{
	private ActionView actionView;
	private ApiResult menuItem;
	private CharSequence[] options;

	public ActionDialogClickListener(ActionView actionView, ApiResult menuItem, CharSequence[] options)
	{
		this.actionView = actionView;
		this.menuItem = menuItem;
		this.options = options;
	}

	public final void onClick(DialogInterface dialog, int which) 
	{
		// Indexes below the action count map one-to-one onto the actions.
		if (which < menuItem.actions.size())
			ActionHelper.open(ActionView.getActivity(actionView), (ActionItem) menuItem.actions.get(which), null);
		else if (which == menuItem.actions.size() && !menuItem.noRetry)
		{
			ActionView.getProgressDialog(actionView).show();
			new Thread(ActionView.getLoadTask(actionView)).start();
		}
		else if (which == options.length - 1)
			ActionView.getActivity(actionView).finish();
	}
}
