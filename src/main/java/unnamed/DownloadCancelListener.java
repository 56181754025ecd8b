package unnamed;

import android.content.DialogInterface;
import android.webkit.DownloadListener;

/** "No" on a download's question. */
public final class DownloadCancelListener implements DialogInterface.OnClickListener {
	private final DownloadListener listener;

	public DownloadCancelListener(DownloadListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
