package unnamed;

import java.io.Serializable;

/**
 * One coupon that an order can use: type 0 is the "no coupon" entry, 1 takes reduce off from full
 * up (info.amount is full, detail.amount the reduction), 3 is cash (detail.amount). amount.value is
 * what it takes off the total; status 0 chooses no coupon.
 */
public class CouponInfo implements Serializable {
	public int id;
	public int type;
	public int status;
	public boolean selected;
	public CouponInfo2 info;
	public CouponInfo2 detail;
	public Amount amount = new Amount();

	public static class Amount implements Serializable {
		public String value = "0";
	}

	public CouponInfo(HttpHelper node) {
		id = node.getInt("id");
		type = node.getInt("type");
		status = node.getInt("status");
		selected = node.getBoolean("selected");
		info = part(node.getChild("info"));
		detail = part(node.getChild("detail"));
		if (node.getChild("amount") != null)
			amount.value = node.getChild("amount").getString("value");
	}

	static CouponInfo2 part(HttpHelper node) {
		CouponInfo2 part = new CouponInfo2(null);
		part.amount = node == null ? "" : node.getString("amount");
		part.code = node == null ? "" : node.getString("code");
		return part;
	}
}
