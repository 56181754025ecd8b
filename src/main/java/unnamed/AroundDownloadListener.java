/*
 * Asks before a download from the web view: an alert on the current activity hands the URL to
 * DownloadConfirmListener on confirm and goes to DownloadCancelListener on cancel.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3206567.MyApplication;
import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.WeShopAroundDetailView;

public final class AroundDownloadListener implements DownloadListener {

	public AroundDownloadListener(WeShopAroundDetailView aroundDetailView) {
	
	}
	
    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // The dialog is built on MyApplication.currentActivity, not on the view's own context; the
        // user agent, disposition, type and length are not used.
        new AlertDialog.Builder(MyApplication.currentActivity).setIcon(R.drawable.tooltip_icon).setTitle(R.string.dialog_string_alert)
        .setMessage(R.string.notice_string_baidulbs).setPositiveButton(R.string.dialog_string_button_sure, new DownloadConfirmListener(this, url))
        .setNegativeButton(R.string.dialog_string_button_cancel, new DownloadCancelListener(this)).show();
    }
}
