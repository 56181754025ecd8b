/*
 * Handles the close button of the load-error dialog by finishing the activity that hosts the
 * detail page view, reached through the dialog's runnable.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3206567.view.WeiboDetailPageView;

final class FinishActivityListener implements DialogInterface.OnClickListener {
    private ErrorDialogRunnable parent;

    FinishActivityListener(ErrorDialogRunnable parent) {
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialog, int which) {
        WeiboDetailPageView.getActivity(this.parent.holder.pageView).finish();
    }
}
