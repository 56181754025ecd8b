/*
 * Parses a confirmation reply; result comes from StatusInfo, and every other field comes from the
 * Order child, with the coupons becoming CouponInfo objects in reply order.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The order confirmation of one product: what is bought, at what price and how many (count is
 * what the screen submits), the coupons it can use, and the action that places the order.
 */
public class OrderSubmitInfo implements Serializable {
	public ApiResult result;
	public ActionItem action;
	public String name = "";
	public String spec = "";
	public double price;
	public int count;
	public int stock;
	public double shippingFee;
	public String currencySymbol = "";
	public ArrayList<CouponInfo> coupons = new ArrayList<CouponInfo>();

	public OrderSubmitInfo(HttpHelper node) {
		result = new ApiResult(node.getChild("StatusInfo"));
		HttpHelper order = node.getChild("Order");
		// Without Order the object keeps its defaults: action stays null, the numbers stay 0 and
		// the strings stay empty.
		if (order == null)
			return;
		action = new ActionItem(order.getChild("action"));
		name = order.getString("name");
		spec = order.getString("spec");
		// optDouble falls back to 0 when price is missing or not numeric; shippingFee is read the
		// same way.
		price = order.json.optDouble("price", 0);
		count = order.getInt("count");
		stock = order.getInt("stock");
		shippingFee = order.json.optDouble("shippingFee", 0);
		currencySymbol = order.getString("currencySymbol");
		for (HttpHelper coupon : order.getList("coupons"))
			coupons.add(new CouponInfo(coupon));
	}
}
