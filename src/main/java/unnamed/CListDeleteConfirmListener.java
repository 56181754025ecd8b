/*
 * Starts a new thread with a CListDeleteRunnable so that the server call runs off the UI thread.
 * The dialog button closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

/** The delete dialog's OK: removes the row on the server in the background. */
final class CListDeleteConfirmListener implements DialogInterface.OnClickListener {
	final CListDeleteClickListener source;

	CListDeleteConfirmListener(CListDeleteClickListener source) {
		this.source = source;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new Thread(new CListDeleteRunnable(this)).start();
	}
}
