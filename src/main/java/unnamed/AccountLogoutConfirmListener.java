/*
 * On the logout dialog's confirm button, it blanks the login string both in memory and in the
 * "login" preferences. It then sets result 1, resets TSID and haveSend in the default preferences,
 * and finishes the activity. That activity is reached through owner.owner.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class AccountLogoutConfirmListener implements DialogInterface.OnClickListener { 
	/**
	 * The options listener that opened the dialog; its own owner holds the activity whose
	 * preferences and result are changed.
	 */
	private AccountOptionsClickListener owner;
	
	AccountLogoutConfirmListener(AccountOptionsClickListener owner) {
		this.owner = owner;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		// The in-memory login string is cleared along with the stored copy below.
		ServerConfig.loginString = "";

		SharedPreferences.Editor editor = owner.owner.activity
				.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
		// The credentials are overwritten with empty strings, not removed. commit writes them
		// synchronously before the activity finishes.
		editor.putString("loginstr", "");
		editor.putString("username", "");
		editor.putString("password", "");
		editor.commit();

		// Result code 1 is set before finish so the caller receives it.
		owner.owner.activity.setResult(1);

		// Mode 0 is MODE_PRIVATE, the same file name that the push code reads its settings from.
		SharedPreferences preferences = owner.owner.activity.getBaseContext()
				.getSharedPreferences("cn.ralrotra.client3206567_preferences",
						0);
		PreferenceHelper helper = new PreferenceHelper(
				preferences);
		// The TSID and haveSend flag are reset in the default preferences file.
		helper.putString("TSID", "");
		helper.putBoolean("haveSend", false);
		// Finishes last, after the result has been set and both preference files have been
		// written.
		owner.owner.activity.finish();
	}
}
