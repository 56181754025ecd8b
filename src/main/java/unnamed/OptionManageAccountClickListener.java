/*
 * The dialog has only a title and two buttons; OK hands this listener to
 * AccountExtendDialogListener, which can reach the activity through the adapter field.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3206567.R;

/** Option type 5, account management: asks, then AccountExtendDialogListener opens it. */
final class OptionManageAccountClickListener implements View.OnClickListener {
	final OptionListAdapter adapter;

	OptionManageAccountClickListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View view) {
		// Cancel passes null, so it only closes the dialog.
		new AlertDialog.Builder(adapter.activity).setTitle(R.string.manage_account_title)
				.setPositiveButton(R.string.btn_ok, new AccountExtendDialogListener(this))
				.setNegativeButton(R.string.btn_cancel, null).show();
	}
}
