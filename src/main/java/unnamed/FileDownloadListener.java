package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3206567.MyApplication;
import cn.ralrotra.client3206567.view.ModulePageView;

/**
 * Every download asks for confirmation first; only the URL is passed on.
 */
public final class FileDownloadListener implements DownloadListener {
	public FileDownloadListener(ModulePageView paramModulePageView) {
	}

	public final void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		// Built on the app's current activity, not on the page view.
		new AlertDialog.Builder(MyApplication.currentActivity)
				.setIcon(2130837672)
				.setTitle(2131165224)
				.setMessage(2131165373)
				.setPositiveButton(2131165221,
						new DownloadConfirmListener(this, url))
				.setNegativeButton(2131165222,
						new DownloadCancelListener(this)).show();
	}
}
