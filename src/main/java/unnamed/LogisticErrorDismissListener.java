/*
 * Click handler for a dialog of the WeShopLogisticView screen. It holds no state, so one instance
 * can serve several buttons.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3206567.view.WeShopLogisticView;

/**
 * Any button only dismisses the dialog. The view argument is not kept.
 */
public final class LogisticErrorDismissListener implements
        DialogInterface.OnClickListener {
    public LogisticErrorDismissListener(final WeShopLogisticView view) {
    }

    @Override
    public final void onClick(final DialogInterface dialog,
                              final int which) {
        dialog.dismiss();
    }
}
