/*
 * Parses a discount reply: the status first, then the coupon and promo children, each read into
 * its Discount by the shared read helper.
 */
package unnamed;

/**
 * The server's discounts for the order as chosen: the coupon's (count is how many coupons the
 * order can use) and the shop promotion's.
 */
public class SubmitResult {
	public ApiResult status;
	public Discount coupon = new Discount();
	public Discount promo = new Discount();

	public static class Discount {
		public int count;
		public CouponAmountInfo info;
	}

	public SubmitResult(HttpHelper node) {
		status = new ApiResult(node.getChild("StatusInfo"));
		read(node.getChild("coupon"), coupon);
		read(node.getChild("promo"), promo);
	}

	/**
	 * A missing child leaves the Discount as it was created, with count 0 and info null.
	 */
	private static void read(HttpHelper node, Discount discount) {
		if (node == null)
			return;
		discount.count = node.getInt("count");
		discount.info = CouponInfo.part(node.getChild("info"));
	}
}
