/*
 * Reads the status and, only when a result child exists, the coupon; otherwise result stays null.
 */
package unnamed;

/** The reply to a coupon code: the coupon it gave. */
public class CouponDrawResponse {
	public ApiResult status;
	public CouponInfo result;

	public CouponDrawResponse(HttpHelper node) {
		status = new ApiResult(node.getChild("StatusInfo"));
		if (node.getChild("result") != null)
			result = new CouponInfo(node.getChild("result"));
	}
}
