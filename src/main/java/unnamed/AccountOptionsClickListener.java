/*
 * Shows one of two warning dialogs, picked by whether userId is empty. A non-empty id gets a
 * logout confirmation with confirm and cancel buttons. An empty id gets a prompt with login,
 * register and cancel buttons. Each button listener is given this object and reaches the activity
 * through owner.activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.UserInfoActivity;

final class AccountOptionsClickListener implements View.OnClickListener { 
	/**
	 * An empty string selects the login prompt in onClick; a null here would make equals throw.
	 */
	private String userId;
	final UserInfoHolder owner;
	
	AccountOptionsClickListener(UserInfoHolder owner, UserInfoActivity activity,
			String s) 
	{
		this.owner = owner;
		userId = s;
	}

	public void onClick(View v) 
	{
		if (!userId.equals("")) 
		{
			new AlertDialog.Builder(owner.activity)
			.setIcon(R.drawable.icon_warning)
			.setTitle(R.string.dialog_alert_title)
			.setMessage(R.string.dialog_logout_message)
			.setPositiveButton(R.string.dialog_btn_confirm,
					new AccountLogoutConfirmListener(this))
			.setNegativeButton(R.string.dialog_btn_cancel,
					new LogoutCancelListener(this)).show();
		} else {
			new AlertDialog.Builder(owner.activity)
			.setIcon(R.drawable.icon_warning)
			.setTitle(R.string.dialog_alert_title)
			.setMessage(owner.activity
					.getString(R.string.dialog_login_message))
					.setPositiveButton(R.string.dialog_btn_opt_login,
							new OpenLoginListener(this))
							.setNeutralButton(R.string.option_register,
									new OpenRegisterListener(this))
									.setNegativeButton(R.string.btn_login_cancel,
											new LoginCancelListener(this)).show();
		}
	}
}
