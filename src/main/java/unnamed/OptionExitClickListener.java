/*
 * Shows a confirm dialog whose OK button calls exit on the application; cancel has no listener and
 * only closes the dialog, so nothing happens until the user agrees.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import cn.ralrotra.client3206567.MyApplication;
import cn.ralrotra.client3206567.R;

/** Option type 6, exit: asks, then closes every screen of the app. */
final class OptionExitClickListener implements View.OnClickListener {
	final OptionListAdapter adapter;

	OptionExitClickListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View view) {
		new AlertDialog.Builder(adapter.activity).setTitle(R.string.dialog_alert_title).setMessage(R.string.exit_confirm)
				.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// MyApplication.instance must already be set when OK is pressed, or this
						// throws NullPointerException.
						MyApplication.instance.exit();
					}
				}).setNegativeButton(R.string.btn_cancel, null).show();
	}
}
