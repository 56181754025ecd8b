/*
 * Catches each download started from a web-mode page and shows a confirmation dialog instead. The
 * OK handler receives the download url; the cancel handler receives only this listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3206567.R;

/** A download from a web-mode page asks first; yes hands the file to the system. */
final class HtmlDownloadListener implements DownloadListener {
	private final WebViewInitTask initTask;

	HtmlDownloadListener(WebViewInitTask initTask) {
		this.initTask = initTask;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		// User agent, content disposition, mime type and length are dropped here; only url goes
		// on.
		new AlertDialog.Builder(initTask.owner.activity).setIcon(R.drawable.dialog_icon).setTitle(R.string.alert_title).setMessage(R.string.download_confirm)
				.setPositiveButton(R.string.btn_ok, new DownloadConfirmListener(this, url))
				.setNegativeButton(R.string.btn_cancel, new DownloadCancelListener(this)).show();
	}
}
