/*
 * Wraps the activity's static refresh call as a Runnable so it can be posted or scheduled.
 */
package unnamed;

import cn.ralrotra.client3206567.MyCouponActivity;

public final class CouponListRefreshRunnable implements Runnable {
	private MyCouponActivity activity;

	public CouponListRefreshRunnable(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		MyCouponActivity.refresh(this.activity);
	}
}
