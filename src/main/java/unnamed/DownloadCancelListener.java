package unnamed;

import android.content.DialogInterface;
import android.webkit.DownloadListener;

/** The cancel button of a page's download: nothing is downloaded. */
public final class DownloadCancelListener implements DialogInterface.OnClickListener {
	public DownloadCancelListener(DownloadListener listener) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
