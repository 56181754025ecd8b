/*
 * Loads the user's coupon list with the ft=-2 filter on a worker thread and stores it in the
 * activity. It then posts either the show runnable or the empty runnable to the handler.
 */
package unnamed;

import android.content.Context;

import cn.ralrotra.client3206567.MyCouponActivity;

public final class CouponListLoadTask implements Runnable {
	final MyCouponActivity activity;

	public CouponListLoadTask(MyCouponActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			Context context = MyCouponActivity.getContext(activity);
			String url = ServerConfig.getBaseUrl(context, "") + "/weshop/coupon/wsusercouponlist.json?ft=-2" + ServerConfig.getCommonParams(context);
			CouponListResponse response = new CouponListResponse(HttpHelper.request(context, url, 0, true, false));
			if (response.status.success) {
				// The stored list is replaced before the check, because the posted runnable reads
				// it back from the activity.
				MyCouponActivity.setCoupons(activity, response.coupons);
				if(MyCouponActivity.getCoupons(activity) != null && MyCouponActivity.getCoupons(activity).size() > 0) {
					MyCouponActivity.getHandler(activity).post(new CouponListShowRunnable(this));
				} else {
					MyCouponActivity.getHandler(activity).post(new CouponListEmptyRunnable(this));
				}
			}
		} catch (Exception e) {
			// Errors are only printed. Neither a refused request nor an exception posts anything,
			// so the views keep their current state.
			e.printStackTrace();
		}
	}
}
