/*
 * Turns a tap on an option of a result dialog into an action: open one of the result's actions,
 * restart the view's load task with its progress dialog shown, or finish the activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3206567.view.ActionView;

public final class ActionDialogClickListener implements DialogInterface.OnClickListener
{
	private ActionView actionView;
	private ApiResult result;
	private CharSequence[] options;

	public ActionDialogClickListener(ActionView actionView, ApiResult result, CharSequence[] options)
	{
		this.actionView = actionView;
		this.result = result;
		this.options = options;
	}

	public final void onClick(DialogInterface dialog, int which) 
	{
		// With 2 actions, which 0 or 1 opens that action and 2 retries unless noRetry is set;
		// otherwise the last option finishes the activity.
		if (which < result.actions.size())
			ActionHelper.open(ActionView.getActivity(actionView), (ActionItem) result.actions.get(which), null);
		else if (which == result.actions.size() && !result.noRetry)
		{
			ActionView.getProgressDialog(actionView).show();
			new Thread(ActionView.getLoadTask(actionView)).start();
		}
		else if (which == options.length - 1)
			ActionView.getActivity(actionView).finish();
	}
}
