package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class AccountLogoutConfirmListener implements DialogInterface.OnClickListener { 
	private AccountOptionsClickListener owner;
	
	AccountLogoutConfirmListener(AccountOptionsClickListener owner) {
		this.owner = owner;
	}
	
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// The in-memory login string is cleared along with the stored copy below.
		ServerConfig.loginString = "";

		SharedPreferences.Editor localEditor1 = owner.owner.activity
				.getSharedPreferences("login", 0).edit();
		// The credentials are overwritten with empty strings, not removed. commit writes them
		// synchronously before the activity finishes.
		localEditor1.putString("loginstr", "");
		localEditor1.putString("username", "");
		localEditor1.putString("password", "");
		localEditor1.commit();

		// Result code 1 is set before finish so the caller receives it.
		owner.owner.activity.setResult(1);

		SharedPreferences localSharedPreferences = owner.owner.activity.getBaseContext()
				.getSharedPreferences("cn.ralrotra.client3206567_preferences",
						0);
		PreferenceHelper localPreferenceHelper = new PreferenceHelper(
				localSharedPreferences);
		// The TSID and haveSend flag are reset in the default preferences file.
		localPreferenceHelper.putString("TSID", "");
		localPreferenceHelper.putBoolean("haveSend", false);
		owner.owner.activity.finish();
	}
}
