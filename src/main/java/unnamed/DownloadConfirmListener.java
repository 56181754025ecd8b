package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/** "Yes" on a download's question: hands the file's address to the system to fetch. */
public final class DownloadConfirmListener implements DialogInterface.OnClickListener {
	private final DownloadListener listener;
	private final String url;

	public DownloadConfirmListener(DownloadListener listener, String url) {
		this.listener = listener;
		this.url = url;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		try {
			((android.app.Dialog) dialog).getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (Exception e) {
			ApiClient.logError("Download", url, e);
		}
	}
}
