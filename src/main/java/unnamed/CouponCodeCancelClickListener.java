/*
 * Cancel button of a coupon code dialog on the coupon screen. The activity argument is not stored;
 * only the dialog is.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client3206567.MyCouponActivity;

/**
 * Click handler whose only effect is dismissing the dialog it was built with.
 */
public final class CouponCodeCancelClickListener implements View.OnClickListener {
	private Dialog dialog;

	public CouponCodeCancelClickListener(MyCouponActivity activity, Dialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		dialog.dismiss();
	}
}
