/*
 * Parses a coupon-list reply node into a status, two CouponInfo lists kept in reply order, and
 * optional paging read from the paging child.
 */
package unnamed;

import java.util.ArrayList;

/** A page of the user's coupons, and the coupons shown after them. */
public class CouponListResponse {
	public ApiResult status;
	public ArrayList coupons = new ArrayList();
	public ArrayList extraCoupons = new ArrayList();
	/** Null when the reply is not paged. */
	public Paging paging;

	public static class Paging {
		public int currentPage;
		public int pageCount;
	}

	public CouponListResponse(HttpHelper node) {
		status = new ApiResult(node.getChild("StatusInfo"));
		for (HttpHelper coupon : node.getList("coupons"))
			coupons.add(new CouponInfo(coupon));
		for (HttpHelper coupon : node.getList("extraCoupons"))
			extraCoupons.add(new CouponInfo(coupon));
		// Both coupon lists are created empty with the object and only ever added to, so they are
		// never null. Paging is built only when the paging child exists.
		HttpHelper part = node.getChild("paging");
		if (part != null) {
			paging = new Paging();
			paging.currentPage = part.getInt("currentPage");
			paging.pageCount = part.getInt("pageCount");
		}
	}
}
