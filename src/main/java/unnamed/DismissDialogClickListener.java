/*
 * Click listener that first dismisses the given dialog and then refreshes the coupon activity, so
 * the list reloads once the dialog is gone.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client3206567.MyCouponActivity;

public final class DismissDialogClickListener implements View.OnClickListener {
	private MyCouponActivity activity;
	private Dialog dialog;
	
	public DismissDialogClickListener(MyCouponActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
		MyCouponActivity.refresh(this.activity);
	}
}
