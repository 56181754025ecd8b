/*
 * Posted by the one-shot list loader when the server returns no coupons. It hides the coupon list
 * and shows the empty layout in its place.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.MyCouponActivity;

final class CouponListEmptyRunnable implements Runnable {
	private CouponListLoadTask parent;

	CouponListEmptyRunnable(CouponListLoadTask holder) {
		this.parent = holder;
	}

	@Override
	public final void run() {
		MyCouponActivity.getCouponListView(this.parent.activity).setVisibility(View.GONE);
		MyCouponActivity.getEmptyLayout(this.parent.activity).setVisibility(View.VISIBLE);
	}
}
