/*
 * Closes the dialog on click. The chrome client given to the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes a page's alert dialog in the web mode. */
final class JsAlertDismissListener implements DialogInterface.OnClickListener {
	JsAlertDismissListener(HtmlFileChooserChromeClient client) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
