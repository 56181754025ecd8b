/*
 * Shows a confirmation dialog when a download starts in an InnerWebView. The dialog is built on
 * whatever activity MyApplication.currentActivity holds at that moment. OK hands the url to
 * DownloadConfirmListener; cancel goes to DownloadCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3206567.MyApplication;
import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.InnerWebView;

/**
 * Asks the user to confirm before a download starts. The constructor argument is not kept.
 */
public final class InnerWebDownloadListener implements DownloadListener
{
	public InnerWebDownloadListener(InnerWebView webView){}
    @Override
    public final void onDownloadStart(final String url, String userAgent,String contentDisposition, String mimetype,long contentLength)
    {
        // The dialog depends on that static current activity, not on the web view's context, so
        // the field must point to a live activity when a download starts.
        AlertDialog.Builder alt_bld = new AlertDialog.Builder(MyApplication.currentActivity);
        alt_bld.setIcon(R.drawable.icon);
        alt_bld.setTitle(R.string.infomation);
        // Only the url reaches the confirm handler. User agent, mime type and length are not used.
        alt_bld.setMessage(R.string.downloadtips)
          .setPositiveButton(R.string.ok,new DownloadConfirmListener(this,url))
          .setNegativeButton(R.string.cancel, new DownloadCancelListener(this));
        alt_bld.show();
    }
}
