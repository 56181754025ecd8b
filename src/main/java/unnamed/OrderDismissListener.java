/*
 * Closes the order list's dialog on any button; the order view passed to the constructor is not
 * kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3206567.view.WeShopMyOrderView;

public final class OrderDismissListener implements android.content.DialogInterface.OnClickListener {
    
	public OrderDismissListener(WeShopMyOrderView view) {

	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
