/*
 * Replaces the base content with a UserInfoHolder, which is given this activity as both context
 * and owner; the login state and its buttons all live in that view.
 */
package cn.ralrotra.client3206567;

import android.os.Bundle;

import unnamed.UserInfoHolder;

/** The saved login: logged in it offers logout, logged out it offers login or register. */
public class UserInfoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.contentLayout.removeAllViews();
		this.contentLayout.addView(new UserInfoHolder(this, this));
	}
}
