/*
 * Handles the confirm button of the logout dialog. It shows the progress dialog, then runs the
 * logout request on a new thread so the network call stays off the main thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3206567.OptionListActivity;

final class LogoutConfirmListener implements DialogInterface.OnClickListener
{
	final OptionLogoutClickListener holder;
	
	LogoutConfirmListener(OptionLogoutClickListener listener)
	{
		super();
		holder = listener;
	}
	
	public final void onClick(DialogInterface dialog, int which)
	{
		OptionListActivity.getProgressDialog(holder.adapter.activity).show();
		(new Thread(new LogoutTask(this))).start();
	}
}
