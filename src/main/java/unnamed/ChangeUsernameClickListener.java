/*
 * On click, starts a thread that builds the username edit URL and sends it. On success the trimmed
 * name is stored under "username" in the "login" preferences and the activity is closed. The
 * outcome message is toasted through the activity's handler, whether the change worked or not.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.net.URLEncoder;

import cn.ralrotra.client3206567.ChangeUsernameActivity;
import cn.ralrotra.client3206567.R;

/** Sends the new username with the password off the main thread; a change is saved and closes the screen. */
final class ChangeUsernameClickListener implements View.OnClickListener, Runnable {
	private ChangeUsernameActivity activity;
	private EditText usernameField;
	private EditText passwordField;

	/**
	 * The layout argument is not kept.
	 */
	ChangeUsernameClickListener(ChangeUsernameLayout layout, ChangeUsernameActivity activity, EditText usernameText, EditText passwordText) {
		this.activity = activity;
		usernameField = usernameText;
		passwordField = passwordText;
	}

	@Override
	public void onClick(View view) {
		new Thread(this).start();
	}

	@Override
	public void run() {
		// The username is trimmed, but the password is sent as typed, so spaces around it count.
		final String username = usernameField.getText().toString().trim();
		String message;
		try {
			// Both values are URL-encoded as UTF-8, so characters such as & or spaces cannot break
			// the query string.
			String url = ServerConfig.getBaseUrl(activity, "") + "/passport/UserNameEdit." + ServerConfig.extension + "?UserName="
					+ URLEncoder.encode(username, "UTF-8") + "&PassWord=" + URLEncoder.encode(passwordField.getText().toString(), "UTF-8")
					+ ServerConfig.getCommonParams(activity);
			ApiResult result = new ApiResult(HttpHelper.request(activity, url, 0, false, true).getChild("StatusInfo"));
			message = result.message;
			if (result.success) {
				// commit writes the preference synchronously, which is done on this worker thread
				// rather than the UI thread.
				activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("username", username).commit();
				activity.finish();
			}
		} catch (Exception e) {
			ApiClient.logError("ChangeUsername", "username", e);
			message = activity.getString(R.string.errorNetwork);
		}
		// The message is copied into a final local so the anonymous runnable posted to the handler
		// can use it.
		final String text = message;
		ChangeUsernameActivity.getHandler(activity).post(new Runnable() {
			public void run() {
				Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
