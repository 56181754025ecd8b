/*
 * Handles a row tap in the coupon dialog. The chosen coupon id and the row's summary text go to
 * the order view, the dialog closes, and a background thread works out the order's discounts
 * again.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.WeShopOrderSubmitView;

/**
 * Takes the coupon picked in the confirmation's coupon dialog (status 0 is "no coupon") and asks
 * the server for the order's discounts with it.
 */
public final class SubmitCouponClickListener implements AdapterView.OnItemClickListener {
	final WeShopOrderSubmitView view;
	private Dialog dialog;

	public SubmitCouponClickListener(WeShopOrderSubmitView view, Dialog dialog) {
		this.view = view;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView parent, View row, int position, long id) {
		CouponInfo coupon = (CouponInfo) parent.getItemAtPosition(position);
		// A coupon with a non-zero status passes its own id; otherwise 0 is passed, whatever that
		// coupon's id is.
		view.chooseCoupon(coupon.status != 0 ? coupon.id : 0, ((TextView) row.findViewById(R.id.summary_text)).getText());
		dialog.dismiss();
		calculate();
	}

	/** Asks the server for the order's discounts as now chosen. */
	public void calculate() {
		new Thread(new OrderCalculateTask(this)).start();
	}
}
