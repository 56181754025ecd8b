/*
 * The dialog's declining button: the constructor ignores its task, and a click only dismisses the
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;

/** Leaves the UnionPay plug-in uninstalled; the user may choose another pay type. */
final class PayDialogCancelListener implements DialogInterface.OnClickListener {
	PayDialogCancelListener(PayAsyncTask task) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
