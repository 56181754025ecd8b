/*
 * Posted by the one-shot list loader when coupons were found. On the handler's thread it switches
 * the screen from the empty layout to the coupon list.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.MyCouponActivity;

final class CouponListShowRunnable implements Runnable {
	private CouponListLoadTask parent;

	CouponListShowRunnable(CouponListLoadTask holder) {
		this.parent = holder;
	}

	@Override
	public final void run() {
		// Shows the list, hides the empty layout, then sets a fresh adapter.
		MyCouponActivity.getCouponListView(this.parent.activity).setVisibility(View.VISIBLE);
		MyCouponActivity.getEmptyLayout(this.parent.activity).setVisibility(View.GONE);
		// A new adapter is built on each load, so the view shows the list the loader just stored.
		MyCouponActivity.getCouponListView(this.parent.activity).setAdapter(
				new CouponAdapter(this.parent.activity, MyCouponActivity.getContext(this.parent.activity),
						MyCouponActivity.getCoupons(this.parent.activity)));
	}
}
