/*
 * Dismisses the dialog whose button was pressed, whatever the button; the page argument is not
 * kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3206567.view.WeShopOrderDetailPage;

public final class DismissOrderDialogListener implements DialogInterface.OnClickListener {

	public DismissOrderDialogListener(WeShopOrderDetailPage page) {

	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
