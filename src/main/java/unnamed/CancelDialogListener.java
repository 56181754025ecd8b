/*
 * Dialog button handler that only dismisses the dialog; the list view given to the constructor is
 * not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3206567.view.WeShopMessageLastListView;

public final class CancelDialogListener implements
		android.content.DialogInterface.OnClickListener {
	public CancelDialogListener(WeShopMessageLastListView view) {
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		dialog.dismiss();
	}
}
