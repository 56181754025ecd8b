/*
 * Runs on the activity's handler after the server confirms logout. It clears the in-memory login
 * state and the saved credentials, returns a result to the caller and closes the option list.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.ralrotra.client3206567.MyApplication;
import cn.ralrotra.client3206567.OptionListActivity;
import cn.ralrotra.client3206567.R;

final class LogoutSuccessRunnable implements Runnable
{
	private LogoutTask parent;
	
	LogoutSuccessRunnable(LogoutTask holder)
	{
		super();
		parent = holder;
	}
	
	public final void run()
	{
		// Clears the login flag and the saved login first, then returns result code 10099 carrying
		// the activity's fromUserInfo flag, before finishing.
		MyApplication.loggedIn = false;
		ServerConfig.loginString = "";
		// Empty strings overwrite the saved login string, user name and password in the login
		// preferences, and commit writes them before the activity finishes.
		parent.holder.holder.adapter.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", "")
				.putString("username", "").putString("password", "").commit();
		Intent intent = new Intent();
		intent.putExtra("isFromUserInfo", parent.holder.holder.adapter.activity.fromUserInfo);
		parent.holder.holder.adapter.activity.setResult(10099, intent);
		Toast.makeText(parent.holder.holder.adapter.activity, parent.holder.holder.adapter.activity.getString(R.string.LogoutSuccess), Toast.LENGTH_SHORT).show();
		parent.holder.holder.adapter.activity.finish();
		// The progress dialog is dismissed last, after finish has been requested.
		OptionListActivity.getProgressDialog(parent.holder.holder.adapter.activity).dismiss();
	}
}
