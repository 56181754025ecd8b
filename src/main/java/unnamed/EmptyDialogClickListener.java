/*
 * A dialog click listener whose constructor keeps nothing and whose click handler runs no code for
 * any button.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3206567.view.WeShopLoginView;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    public EmptyDialogClickListener(WeShopLoginView view) {
    }

    @Override
    public final void onClick(DialogInterface v, int position) {
    }

}
