/*
 * Keeps the url given at construction. On confirm it starts an ACTION_VIEW intent for that url
 * from the app's current activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import cn.ralrotra.client3206567.MyApplication;

/** The confirm button of a download question: hands the file's url to the system to fetch. */
public final class DownloadConfirmListener implements DialogInterface.OnClickListener {
	private String url;

	public DownloadConfirmListener(DownloadListener owner, String url) {
		this.url = url;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		try {
			MyApplication.currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (Exception e) {
			ApiClient.logError("Download", url, e);
		}
	}
}
