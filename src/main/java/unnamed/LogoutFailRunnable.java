/*
 * Posted when logout is refused or throws. It shows the LogoutFailed toast and dismisses the
 * progress dialog, reaching the activity through the task, the confirm listener and the option
 * listener.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3206567.OptionListActivity;
import cn.ralrotra.client3206567.R;

final class LogoutFailRunnable implements Runnable
{
	private LogoutTask parent;
	
	LogoutFailRunnable(LogoutTask holder)
	{
		super();
		parent = holder;
	}
	
	public final void run()
	{
		Toast.makeText(parent.holder.holder.adapter.activity, parent.holder.holder.adapter.activity.getString(R.string.LogoutFailed), Toast.LENGTH_SHORT).show();
		OptionListActivity.getProgressDialog(parent.holder.holder.adapter.activity).dismiss();
	}
}
