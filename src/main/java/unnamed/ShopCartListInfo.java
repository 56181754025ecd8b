/*
 * Everything but the status sits in the reply's Cart child; with no Cart, only result is set and
 * the rest keep their defaults. goodsGroups and couponLists grow in the same loop, one list per
 * group each, so index i of both belongs to the same group.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's cart as the order screen settles it: its rows, and per group (one shop) its shipping
 * entries and the coupons it can use; the default receiver, the cart's id and the order identity
 * that makes one submit of it.
 */
public class ShopCartListInfo implements Serializable {
	public ApiResult result;
	public ActionItem actionItem;
	public boolean hasReceiver;
	public ReceiverInfo receiver;
	public String identity = "";
	public String cartId = "";
	public String currencySymbol = "";
	public double shippingFee;
	public ArrayList<CartItem> items = new ArrayList<CartItem>();
	public ArrayList<ArrayList<CartGoodsInfo>> goodsGroups = new ArrayList<ArrayList<CartGoodsInfo>>();
	public ArrayList<ArrayList<CouponInfo>> couponLists = new ArrayList<ArrayList<CouponInfo>>();

	public ShopCartListInfo(HttpHelper node) {
		result = new ApiResult(node.getChild("StatusInfo"));
		HttpHelper cart = node.getChild("Cart");
		if (cart == null)
			return;
		if (cart.getChild("action") != null)
			actionItem = new ActionItem(cart.getChild("action"));
		hasReceiver = cart.getBoolean("hasReceiver");
		if (cart.getChild("receiver") != null)
			receiver = new ReceiverInfo(cart.getChild("receiver"));
		identity = cart.getString("identity");
		cartId = cart.getString("cartId");
		currencySymbol = cart.getString("currencySymbol");
		// A missing shippingFee reads as 0.
		shippingFee = cart.json.optDouble("shippingFee", 0);
		// Rows are appended in the order the reply lists them.
		for (HttpHelper row : cart.getList("rows"))
			items.add(new CartItem(row));
		for (HttpHelper group : cart.getList("groups")) {
			ArrayList<CartGoodsInfo> goods = new ArrayList<CartGoodsInfo>();
			for (HttpHelper entry : group.getList("goods")) {
				// Built from null and then filled by hand with type, title and subtitle only.
				CartGoodsInfo info = new CartGoodsInfo(null);
				info.type = entry.getInt("type");
				info.title = entry.getString("title");
				info.subtitle = entry.getString("subtitle");
				goods.add(info);
			}
			goodsGroups.add(goods);
			// Added even for a group with no coupons, keeping both per-group lists the same
			// length.
			ArrayList<CouponInfo> coupons = new ArrayList<CouponInfo>();
			for (HttpHelper coupon : group.getList("coupons"))
				coupons.add(new CouponInfo(coupon));
			couponLists.add(coupons);
		}
	}
}
