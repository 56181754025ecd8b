/*
 * Calls ApiClient.getUserCenter on the background thread, then copies the status's success flag
 * into MyApplication.loggedIn on the main thread.
 */
package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.MyApplication;

/**
 * Loads the logged-in user's account (the user centre's name and avatar) behind a product page,
 * keeping in MyApplication.loggedIn whether the server still takes the login. It shows nothing.
 */
public final class AccountInfoTask extends AsyncTask<Object, Object, UserCenterResult> {
	private final BaseActivity activity;

	public AccountInfoTask(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	protected UserCenterResult doInBackground(Object... args) {
		try {
			return ApiClient.getUserCenter(activity);
		} catch (Exception e) {
			ApiClient.logError("AccountInfoTask", "", e);
			// A thrown request yields null, which onPostExecute skips, so loggedIn keeps its
			// previous value.
			return null;
		}
	}

	@Override
	protected void onPostExecute(UserCenterResult result) {
		if (result != null)
			MyApplication.loggedIn = result.status.success;
	}
}
