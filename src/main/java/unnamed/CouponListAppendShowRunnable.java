/*
 * Posted after a page of coupons has been merged, it asks the activity to update the list on the
 * handler's thread.
 */
package unnamed;

import cn.ralrotra.client3206567.MyCouponActivity;

final class CouponListAppendShowRunnable implements Runnable {
	private CouponPageLoadTask parent;

	CouponListAppendShowRunnable(CouponPageLoadTask holder) {
		this.parent = holder;
	}

	@Override
	public final void run() {
		MyCouponActivity.updateList(this.parent.activity);
	}
}
