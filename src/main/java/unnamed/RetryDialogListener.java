/*
 * Handles the retry button of the load-error dialog: it reruns the page view's load task on a new
 * background thread and shows the progress dialog meanwhile.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3206567.view.WeiboDetailPageView;

final class RetryDialogListener implements DialogInterface.OnClickListener {
    private ErrorDialogRunnable parent;

    RetryDialogListener(ErrorDialogRunnable parent) {
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // A new Thread is made on each retry, because a Thread object can be started only once.
        new Thread(WeiboDetailPageView.getLoadTask(this.parent.holder.pageView)).start();
        WeiboDetailPageView.getProgressDialog(this.parent.holder.pageView).show();
    }
}
