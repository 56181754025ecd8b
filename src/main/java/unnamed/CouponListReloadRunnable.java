/*
 * Does what the refresh runnable does: running it only calls the activity's static refresh for the
 * stored activity.
 */
package unnamed;

import cn.ralrotra.client3206567.MyCouponActivity;

public final class CouponListReloadRunnable implements Runnable {
	private MyCouponActivity activity;

	public CouponListReloadRunnable(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		MyCouponActivity.refresh(this.activity);
	}
}
