/*
 * Parses one coupon from a reply node, including its optional store, threshold, amount blocks and
 * action. Store, threshold and action stay null when the node lacks them. The amount object always
 * exists, and its value starts as "0".
 */
package unnamed;

import java.io.Serializable;

/**
 * One coupon: type 1 a discount coupon, 2 a percentage one, 3 a cash one. relatedId is the user's
 * record of it (0 for a coupon that is only shown); status 0 is one offered to the user, not yet
 * accepted. On an order's coupon list, type 0 is the "no coupon" entry, info.amount the least the
 * order must come to, detail.amount the reduction and amount.value what it takes off the total.
 */
public class CouponInfo implements Serializable {
	public int id;
	public int type;
	public int relatedId;
	public int status;
	public boolean selected;
	public String name = "";
	public String code = "";
	public Store store;
	/** The least that an order must come to; null when any order may use it. */
	public Amount threshold;
	public Amount amount = new Amount();
	public String fullAmount = "";
	public String reduceAmount = "";
	public boolean hasDateRange;
	public String startDate = "";
	public String endDate = "";
	public ActionItem action;
	public CouponAmountInfo info;
	public CouponAmountInfo detail;

	public static class Store implements Serializable {
		public int shopId;
		public String name = "";

		public String getName() {
			return name;
		}
	}

	public static class Amount implements Serializable {
		public String amount = "";
		public String value = "0";
	}

	public CouponInfo(HttpHelper node) {
		id = node.getInt("id");
		type = node.getInt("type");
		relatedId = node.getInt("relatedId");
		status = node.getInt("status");
		name = node.getString("name");
		code = node.getString("code");
		HttpHelper part = node.getChild("store");
		if (part != null) {
			store = new Store();
			store.shopId = part.getInt("shopId");
			store.name = part.getString("name");
		}
		// The threshold key is read as a plain string, so only threshold.amount is set and
		// threshold.value stays "0".
		if (node.json.has("threshold")) {
			threshold = new Amount();
			threshold.amount = node.getString("threshold");
		}
		// The amount can arrive as a child object with a value field or as a plain value, and the
		// child form is tried first. With neither, value stays "0", which the cart parses as a
		// reduction of 0.
		if (node.getChild("amount") != null)
			amount.value = node.getChild("amount").getString("value");
		else if (node.json.has("amount"))
			amount.value = node.getString("amount");
		selected = node.getBoolean("selected");
		info = part(node.getChild("info"));
		detail = part(node.getChild("detail"));
		fullAmount = node.getString("fullAmount");
		reduceAmount = node.getString("reduceAmount");
		hasDateRange = node.getBoolean("hasDateRange");
		startDate = node.getString("startDate");
		endDate = node.getString("endDate");
		if (node.getChild("action") != null)
			action = new ActionItem(node.getChild("action"));
	}

	/**
	 * Turns an info or detail child into a CouponAmountInfo, taking its amount and code strings,
	 * or filling both with empty strings when the child is missing.
	 */
	static CouponAmountInfo part(HttpHelper node) {
		// The constructor ignores its view argument, so null is passed.
		CouponAmountInfo part = new CouponAmountInfo(null);
		part.amount = node == null ? "" : node.getString("amount");
		part.code = node == null ? "" : node.getString("code");
		return part;
	}
}
