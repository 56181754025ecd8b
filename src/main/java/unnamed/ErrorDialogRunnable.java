package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3206567.view.WeiboDetailPageView;

/**
 * The positive button retries the load and the negative one finishes the activity. A failure while
 * building or showing the dialog is only logged.
 */
final class ErrorDialogRunnable implements Runnable {
    final WeiboDetailLoadTask holder;
    private Exception exception;

    ErrorDialogRunnable(WeiboDetailLoadTask holder, Exception exception) {
        this.holder = holder;
        this.exception = exception;
    }

    public final void run() {
        try {
            new AlertDialog.Builder(WeiboDetailPageView.getActivity(this.holder.pageView)).setIcon(2130837672).setTitle(2131165224).setMessage(this.exception.getMessage()).setPositiveButton(2131165223, new RetryDialogListener(this)).setNegativeButton(2131165225, new FinishActivityListener(this)).show();
            return;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
}
