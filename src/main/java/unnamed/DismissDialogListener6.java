package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3206567.view.WeShopOrderSubmitView;

/**
 * The view argument is ignored; a click dismisses whichever dialog raised it.
 */
public final class DismissDialogListener6 implements DialogInterface.OnClickListener {

	public DismissDialogListener6(WeShopOrderSubmitView view) {

	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
