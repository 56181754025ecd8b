/*
 * Closes the dialog on whichever button is pressed; the around view passed to the constructor is
 * not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3206567.view.WeShopAroundView;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
	
	public DismissDialogListener(WeShopAroundView theAroundView) {
		
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
