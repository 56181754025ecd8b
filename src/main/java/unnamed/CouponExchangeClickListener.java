/*
 * Handles the confirm button of the coupon exchange dialog. A non-empty entry is passed as text to
 * the activity's drawCoupon.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3206567.MyCouponActivity;

public final class CouponExchangeClickListener implements View.OnClickListener {
	private MyCouponActivity activity;
	private EditText input;
	private Dialog dialog;

	public CouponExchangeClickListener(MyCouponActivity activity, EditText input, Dialog dialog) {
		this.activity = activity;
		this.input = input;
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		if (input.getText().length() > 0 && !input.getText().equals("")) {
			MyCouponActivity.drawCoupon(activity,input.getText().toString());
		}
		// Dismissing outside the check closes the dialog even when nothing was entered.
		dialog.dismiss();
	}
}
