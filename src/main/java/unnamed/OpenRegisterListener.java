/*
 * Handles the register button of the AccountOptionsClickListener dialog. It starts RegActivity
 * with isExtends true, then finishes the current activity so that back does not return to it. The
 * activity is reached through owner.owner.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client3206567.RegActivity;

final class OpenRegisterListener implements DialogInterface.OnClickListener { 
	private AccountOptionsClickListener owner;
	
	OpenRegisterListener(AccountOptionsClickListener owner) {
		this.owner = owner;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(owner.owner.activity, RegActivity.class);
		intent.putExtra("isExtends", true);
		owner.owner.activity.startActivity(intent);
		owner.owner.activity.finish();
	}
}
