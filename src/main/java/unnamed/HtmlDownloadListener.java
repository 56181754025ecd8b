package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

/** A download from a web-mode page asks first; yes hands the file to the system. */
final class HtmlDownloadListener implements DownloadListener {
	private final WebViewInitTask initTask;

	HtmlDownloadListener(WebViewInitTask initTask) {
		this.initTask = initTask;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		new AlertDialog.Builder(initTask.owner.activity).setIcon(2130837672).setTitle(2131165224).setMessage(2131165373)
				.setPositiveButton(2131165221, new DownloadConfirmListener(this, url))
				.setNegativeButton(2131165222, new DownloadCancelListener(this)).show();
	}
}
