/*
 * Handles the back button of the load-error dialog: it finishes the detail page's activity, which
 * it reaches through the dialog's HtmlLoadTask and its view.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3206567.view.CommodityDetailPageView;

final class ErrorCancelListener implements DialogInterface.OnClickListener {
    
    private LoadErrorDialog owner;
    
    ErrorCancelListener(LoadErrorDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CommodityDetailPageView.getActivity(this.owner.outer.view).finish();
    }
}
