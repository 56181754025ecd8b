/*
 * Reuses BaseActivity's frame and swaps the content for a ManageAccountLayout given this activity.
 */
package cn.ralrotra.client3206567;

import android.os.Bundle;
import android.widget.ListView;

import unnamed.ManageAccountLayout;

/** The account menu: change username, change password, log in, user info. */
public class ManageAccountActivity extends BaseActivity {
	/**
	 * Not assigned in this class.
	 */
	public ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.contentLayout.removeAllViews();
		// Replaces the view that createView built from the intent.
		this.contentLayout.addView(new ManageAccountLayout(this, this));
	}
}
