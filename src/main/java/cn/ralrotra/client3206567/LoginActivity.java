/*
 * Reuses BaseActivity's frame and title, and swaps the content for a LoginLayout given this
 * activity.
 */
package cn.ralrotra.client3206567;

import android.os.Bundle;
import android.os.Handler;

import unnamed.LoginLayout;

/** Logs in with a username and password; a login sets the result -1. */
public class LoginActivity extends BaseActivity {
	/** Created on the main thread, so the login task posts its outcome there. */
	private Handler handler = new Handler();

	/**
	 * Lets code outside the class reach the handler that was created on the main thread.
	 */
	public static Handler getHandler(LoginActivity activity) {
		return activity.handler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Drops whatever createView placed there before adding the login form.
		this.contentLayout.removeAllViews();
		this.contentLayout.addView(new LoginLayout(this, this));
	}
}
