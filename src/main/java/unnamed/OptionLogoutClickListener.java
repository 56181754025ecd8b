/*
 * Only shows the warning dialog; the logout itself runs in LogoutConfirmListener, which receives
 * this listener and so can reach the adapter's activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3206567.R;

/** Option type 7, logout: asks, then LogoutConfirmListener logs out. */
final class OptionLogoutClickListener implements View.OnClickListener {
	final OptionListAdapter adapter;

	OptionLogoutClickListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View view) {
		// Cancel has a null listener, so it only dismisses the dialog and nothing changes.
		new AlertDialog.Builder(adapter.activity).setIcon(R.drawable.icon_warning).setTitle(R.string.dialog_alert_title)
				.setMessage(R.string.dialog_logout_message)
				.setPositiveButton(R.string.dialog_btn_confirm, new LogoutConfirmListener(this))
				.setNegativeButton(R.string.dialog_btn_cancel, null).show();
	}
}
