package unnamed;

import cn.ralrotra.client3206567.MyCouponActivity;

/**
 * Runs on the activity's handler after a successful coupon draw. It dismisses the progress dialog,
 * then passes the response's result to the activity so the drawn coupon is shown.
 */
final class CouponDrawSuccessRunnable implements Runnable {
	private CouponDrawTask parent;
	private CouponDrawResponse response;

	CouponDrawSuccessRunnable(CouponDrawTask holder, CouponDrawResponse response) {
		this.parent = holder;
		this.response = response;
	}

	public final void run() {
		MyCouponActivity.getProgressDialog(this.parent.activity).dismiss();
		MyCouponActivity.showDrawnCoupon(this.parent.activity, this.response.result);
	}
}
