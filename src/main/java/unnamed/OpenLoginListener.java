/*
 * Handles the login button of the AccountOptionsClickListener dialog. It starts LoginActivity with
 * isExtends true, then finishes the current activity so that back does not return to it. The
 * activity is reached through owner.owner.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client3206567.LoginActivity;

final class OpenLoginListener implements DialogInterface.OnClickListener {
	private AccountOptionsClickListener owner;
	
	OpenLoginListener(AccountOptionsClickListener owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) 
	{
		Intent intent = new Intent();
		intent.setClass(owner.owner.activity, LoginActivity.class);
		intent.putExtra("isExtends", true);
		owner.owner.activity.startActivity(intent);
		owner.owner.activity.finish();
	}
}
