/*
 * Closes the dialog it was given when its view is clicked; the submit view argument is not stored.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client3206567.view.WeShopOrderSubmitView;

public final class DialogDismissClickListener implements View.OnClickListener {

	public DialogDismissClickListener(WeShopOrderSubmitView view, Dialog dialog) {
		this.dialog = dialog;
	}

	private Dialog dialog;

	@Override
	public final void onClick(View view) {
		this.dialog.dismiss();
	}

}
