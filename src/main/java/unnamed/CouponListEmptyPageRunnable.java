/*
 * Posted by the paged loader when no coupons remain after merging a page. It hides the coupon list
 * and shows the empty layout instead.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.MyCouponActivity;

final class CouponListEmptyPageRunnable implements Runnable {
	private CouponPageLoadTask parent;

	CouponListEmptyPageRunnable(CouponPageLoadTask holder) {
		this.parent = holder;
	}

	@Override
	public final void run() {
		MyCouponActivity.getCouponListView(this.parent.activity).setVisibility(View.GONE);
		MyCouponActivity.getEmptyLayout(this.parent.activity).setVisibility(View.VISIBLE);
	}
}
