/*
 * Runs after HtmlLoadTask catches an exception and shows the exception message in a dialog with a
 * reload button (ErrorRetryListener) and a back button (ErrorCancelListener). Both listeners reach
 * the view through the outer field. An exception while building or showing the dialog is only
 * printed.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.CommodityDetailPageView;

final class LoadErrorDialog implements Runnable {
    
    final HtmlLoadTask outer;
    private Exception error;

    LoadErrorDialog(HtmlLoadTask outer, Exception error) {
        this.outer = outer;
        this.error = error;
    }

    @Override
    public final void run() {
        try {
            new AlertDialog.Builder(CommodityDetailPageView.getActivity(this.outer.view))
            .setIcon(R.drawable.ic_info)
            .setTitle(R.string.str_msg_title)
            .setMessage(this.error.getMessage())
            .setPositiveButton(R.string.str_msg_reload,
                    new ErrorRetryListener(this))
            .setNegativeButton(R.string.str_msg_back,
                    new ErrorCancelListener(this))
            .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
