/*
 * Handles the retry button of the load-error dialog: it shows the page's progress dialog again and
 * runs the view's load task on a new thread, off the UI thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3206567.view.CommodityDetailPageView;

final class ErrorRetryListener implements DialogInterface.OnClickListener {
    
    private LoadErrorDialog owner;
    
    ErrorRetryListener(LoadErrorDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CommodityDetailPageView.getProgressDialog(this.owner.outer.view).show();
        new Thread(CommodityDetailPageView.getLoadTask(this.owner.outer.view)).start();
    }
}
