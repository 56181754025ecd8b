/*
 * Asks the user to confirm before any WebView download. Each download start shows a dialog over
 * MyApplication.currentActivity; its OK button hands the URL to DownloadConfirmListener and its
 * cancel button goes to DownloadCancelListener. The message text is taken from the content view's
 * context.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3206567.MyApplication;
import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.ContentShowView;

public final class DownloadStartListener implements DownloadListener {
    
    private ContentShowView view;
    
    public DownloadStartListener(ContentShowView view) {
        this.view = view;
    }

    @Override
    public final void onDownloadStart(
            String url, 
            String userAgent, 
            String contentDisposition, 
            String mimetype, 
            long contentLength) {
        new AlertDialog.Builder(MyApplication.currentActivity)
        .setIcon(R.drawable.ic_info)
        .setTitle(R.string.str_msg_title)
        .setMessage(this.view.context
                .getString(R.string.msg_download_file))
        .setPositiveButton(R.string.str_msg_ok, 
                new DownloadConfirmListener(this, url))
        .setNegativeButton(R.string.str_msg_cancel, 
                new DownloadCancelListener(this))
        .show();
    }
}
