/*
 * Closes the alert dialog when OK is pressed. The AlertWebChromeClient passed in is not stored.
 */
package unnamed;

import android.content.DialogInterface;

/** The OK button of a page's alert: it closes the dialog. */
final class JsAlertOkListener implements DialogInterface.OnClickListener {
	JsAlertOkListener(AlertWebChromeClient client) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
