/*
 * Dialog button handler for a download prompt; the DownloadListener passed to the constructor is
 * not kept.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.DownloadListener;

/** The cancel button of a download question: it only closes the dialog. */
public final class DownloadCancelListener implements DialogInterface.OnClickListener {
	public DownloadCancelListener(DownloadListener owner) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
