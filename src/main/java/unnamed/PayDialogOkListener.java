/*
 * Keeps the PayAsyncTask only for its activity, which a click hands to the UnionPay plug-in
 * installer; the dialog is not dismissed here.
 */
package unnamed;

import android.content.DialogInterface;

import com.unionpay.UPPayAssistEx;

/** Installs the UnionPay plug-in that the payment needs. */
final class PayDialogOkListener implements DialogInterface.OnClickListener {
	private PayAsyncTask task;

	PayDialogOkListener(PayAsyncTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UPPayAssistEx.installUPPayPlugin(task.activity);
	}
}
