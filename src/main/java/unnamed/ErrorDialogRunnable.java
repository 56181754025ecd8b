/*
 * Shows, on whatever thread runs it, an alert with a failed detail load's exception message, a
 * retry button handled by RetryDialogListener and a close button handled by
 * FinishActivityListener. Both listeners reach the page view through the holder field this
 * runnable exposes.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.WeiboDetailPageView;

final class ErrorDialogRunnable implements Runnable {
    final WeiboDetailLoadTask holder;
    private Exception exception;

    ErrorDialogRunnable(WeiboDetailLoadTask holder, Exception exception) {
        this.holder = holder;
        this.exception = exception;
    }

    public final void run() {
        try {
            new AlertDialog.Builder(WeiboDetailPageView.getActivity(this.holder.pageView)).setIcon(R.drawable.dialog_icon).setTitle(R.string.alert_title).setMessage(this.exception.getMessage()).setPositiveButton(R.string.btn_retry, new RetryDialogListener(this)).setNegativeButton(R.string.btn_close, new FinishActivityListener(this)).show();
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
