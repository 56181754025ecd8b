package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3206567.MyCouponActivity;

/**
 * Runs on the activity's handler after the server refuses a coupon draw. It dismisses the progress
 * dialog, then shows the response's status message as a short toast.
 */
final class CouponDrawFailRunnable implements Runnable {
	private CouponDrawTask parent;
	private CouponDrawResponse response;

	CouponDrawFailRunnable(CouponDrawTask holder, CouponDrawResponse response) {
		this.parent = holder;
		this.response = response;
	}

	public final void run() {
		MyCouponActivity.getProgressDialog(this.parent.activity).dismiss();
		Toast.makeText(MyCouponActivity.getContext(this.parent.activity), this.response.status.message, Toast.LENGTH_SHORT).show();
	}
}
