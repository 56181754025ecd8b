package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/** The confirm button of a page's download: it hands the file's URL to the system to download. */
public final class DownloadConfirmListener implements DialogInterface.OnClickListener {
	private String url;

	public DownloadConfirmListener(DownloadListener listener, String url) {
		this.url = url;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		((Dialog) dialog).getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
