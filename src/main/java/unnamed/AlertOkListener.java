/*
 * Closes the dialog its button belongs to when that button is pressed; the client passed to the
 * constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes a page's alert dialog in the in-app browser. */
final class AlertOkListener implements DialogInterface.OnClickListener {
	AlertOkListener(FileChooserChromeClient client) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
