/*
 * Inflates the registration form into contentLayout and submits it on click. The worker thread
 * builds the registration address with URL-encoded credentials and the common parameters, then
 * wraps the response's "StatusInfo" child in an ApiResult. The outcome is posted back to the
 * main-thread handler, which shows the server's message and closes the screen on success.
 */
package cn.ralrotra.client3206567;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.net.URLEncoder;

import unnamed.ActionHelper;
import unnamed.ApiResult;
import unnamed.HttpHelper;
import unnamed.ServerConfig;

/** Registers a new user with a username and password; the user then logs in. */
public class RegActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Created with the activity on the main thread, so the runnables posted to it can touch the
	 * UI.
	 */
	private Handler handler = new Handler();
	private EditText usernameText;
	private EditText passwordText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentLayout.removeAllViews();
		View view = View.inflate(this, R.layout.reg, contentLayout);
		usernameText = (EditText) view.findViewById(R.id.reg_username);
		passwordText = (EditText) view.findViewById(R.id.reg_password);
		view.findViewById(R.id.reg_submit).setOnClickListener(this);
		setHeaderTitle(getString(R.string.option_register), null);
	}

	@Override
	public void onClick(View v) {
		// Read on the UI thread before the worker starts and trimmed; empty values are still sent.
		final String username = usernameText.getText().toString().trim();
		final String password = passwordText.getText().toString().trim();
		new Thread(new Runnable() {
			public void run() {
				try {
					// URLEncoder with UTF-8 turns "a b&c" into "a+b%26c", which keeps the query
					// intact.
					String url = ServerConfig.getBaseUrl(RegActivity.this, "") + "/passport/UserReg." + ServerConfig.extension + "?u="
							+ URLEncoder.encode(username, "UTF-8") + "&p=" + URLEncoder.encode(password, "UTF-8")
							+ ServerConfig.getCommonParams(RegActivity.this);
					final ApiResult result = new ApiResult(HttpHelper.request(RegActivity.this, url, 0, false, true).getChild("StatusInfo"));
					handler.post(new Runnable() {
						public void run() {
							// On failure the server's message is shown and the screen stays open
							// for another try.
							if (!result.success) {
								ActionHelper.showMessage(RegActivity.this, result.message, result);
								return;
							}
							Toast.makeText(RegActivity.this, result.message, Toast.LENGTH_SHORT).show();
							// On success a toast shows the server's message and the screen closes.
							finish();
						}
					});
				} catch (Exception e) {
					handler.post(new Runnable() {
						public void run() {
							ActionHelper.showMessage(RegActivity.this, getString(R.string.errorNetwork), null);
						}
					});
				}
			}
		}).start();
	}
}
