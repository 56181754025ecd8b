/*
 * Catches downloads started in a web page and asks for confirmation on the current activity before
 * anything is fetched.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3206567.MyApplication;
import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.ModulePageView;

public final class FileDownloadListener implements DownloadListener {
	public FileDownloadListener(ModulePageView view) {
	}

	public final void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		// On OK the URL is handed to DownloadConfirmListener; Cancel goes to
		// DownloadCancelListener.
		new AlertDialog.Builder(MyApplication.currentActivity)
				.setIcon(R.drawable.dialog_icon)
				.setTitle(R.string.alert_title)
				.setMessage(R.string.download_confirm)
				.setPositiveButton(R.string.btn_ok,
						new DownloadConfirmListener(this, url))
				.setNegativeButton(R.string.btn_cancel,
						new DownloadCancelListener(this)).show();
	}
}
