/*
 * Loads one page of twenty coupons on a worker thread and merges it into the activity's coupon
 * list. The response is stored on the activity first. Its paging data then updates the current
 * page and the page count. Those two values decide whether the list view is on its last page, and
 * whether this page replaces the list or extends it. Extra coupons are appended last. Depending on
 * whether any coupons remain, it then posts either the update runnable or the empty-page runnable
 * to the handler.
 */
package unnamed;

import android.content.Context;

import cn.ralrotra.client3206567.MyCouponActivity;

public final class CouponPageLoadTask implements Runnable {
	final MyCouponActivity activity;

	public CouponPageLoadTask(MyCouponActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			Context context = MyCouponActivity.getContext(activity);
			int pageNumber = MyCouponActivity.getCurrentPage(activity);
			String url = ServerConfig.getBaseUrl(context, "") + "/weshop/coupon/wsusercouponlist.json?&CurrentPage=" 
					+ pageNumber + "&PageSize=20" + ServerConfig.getCommonParams(context);
			CouponListResponse response = new CouponListResponse(HttpHelper.request(context, url, 0, true, false));
			MyCouponActivity.setCouponResponse(activity, response);
			if (MyCouponActivity.getCouponResponse(activity).status.success) {
				if (MyCouponActivity.getCouponResponse(activity).paging != null) {
					// Paging is optional; without it, the current page and the page count keep
					// their earlier values.
					MyCouponActivity.setCurrentPage(activity, MyCouponActivity.getCouponResponse(activity).paging.currentPage);
					MyCouponActivity.setPageCount(activity, MyCouponActivity.getCouponResponse(activity).paging.pageCount);
				}
				// For example, page 3 of 3 sets lastPage true, while page 2 of 3 sets it false.
				if (MyCouponActivity.getCurrentPage(activity) == MyCouponActivity.getPageCount(activity)) {
					MyCouponActivity.getCouponListView(activity).lastPage = true;
				} else {
					MyCouponActivity.getCouponListView(activity).lastPage = false;
				}
				// Page 1 replaces the list so that a reload starts fresh; page 2 appends its
				// coupons after page 1's.
				if (MyCouponActivity.getCurrentPage(activity) > 1) {
					MyCouponActivity.getCoupons(activity).addAll(MyCouponActivity.getCouponResponse(activity).coupons);
				} else {
					MyCouponActivity.setCoupons(activity, MyCouponActivity.getCouponResponse(activity).coupons);
				}
				if (MyCouponActivity.getCouponResponse(activity).extraCoupons != null && MyCouponActivity.getCouponResponse(activity).extraCoupons.size() > 0) {
					MyCouponActivity.getCoupons(activity).addAll(MyCouponActivity.getCouponResponse(activity).extraCoupons);
				}
				if(MyCouponActivity.getCoupons(activity) != null && MyCouponActivity.getCoupons(activity).size() > 0) {
					MyCouponActivity.getHandler(activity).post(new CouponListAppendShowRunnable(this));
				} else {
					MyCouponActivity.getHandler(activity).post(new CouponListEmptyPageRunnable(this));
				}
			}
		} catch (Exception e) {
			// A refused status or an exception posts nothing, so the list is left as it was.
			e.printStackTrace();
		}
	}
}
