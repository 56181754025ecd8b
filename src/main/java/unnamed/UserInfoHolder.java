/*
 * Builds the account screen's content for UserInfoActivity. It inflates the layout into itself,
 * picks the logged-in or logged-out texts from ServerConfig.loginString, and wires up the option
 * button.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.UserInfoActivity;

/** UserInfoActivity's layout: the saved username and the button that logs out or offers login. */
public final class UserInfoHolder extends RelativeLayout {
	final UserInfoActivity activity;

	public UserInfoHolder(UserInfoActivity userInfoActivity, Context context) {
		super(context);
		activity = userInfoActivity;
		inflate(context, R.layout.user_info, this);
		// The login string stands for the user: empty means logged out.
		String userId = ServerConfig.loginString == null ? "" : ServerConfig.loginString;
		// The name comes from the "login" preferences and is shown only when a login string
		// exists.
		String username = userInfoActivity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", "");
		((TextView) findViewById(R.id.user_info_name)).setText(userId.equals("") ? context.getString(R.string.user_not_logged_in) : username);
		TextView option = (TextView) findViewById(R.id.user_info_option);
		option.setText(userId.equals("") ? R.string.dialog_btn_opt_login : R.string.btn_logout);
		// The listener is handed the same userId value that was used to choose the texts.
		option.setOnClickListener(new AccountOptionsClickListener(this, userInfoActivity, userId));
		userInfoActivity.setHeaderTitle(context.getString(R.string.account_user_info), null);
	}
}
