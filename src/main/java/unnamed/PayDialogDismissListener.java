/*
 * Handles a dialog button by dismissing the dialog, then finishing the pay list activity with the
 * action's uiControl as the result code. This is the same code a {9000} payment result returns.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3206567.PaylistActivity;

public final class PayDialogDismissListener implements DialogInterface.OnClickListener {
	private PaylistActivity activity;

	public PayDialogDismissListener(PaylistActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.setResult(this.activity.action.uiControl);
		this.activity.finish();
	}
}
