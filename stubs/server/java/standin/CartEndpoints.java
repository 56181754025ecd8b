package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.fail;
import static standin.StandInServer.find;

/**
 * The cart and ordering from it: the user's cart lines grouped by shop, quantity changes, the
 * default receiver, the freight to a city, and the submit that turns the cart into one order per
 * shop. The orders, the coupons they use and the pay types are shared with PayEndpoints.
 * They work on state's "carts" (each user's lines {id, productId, skuId, count}, by uid), "products"
 * and "shops" (with ShopEndpoints), "userCoupons" and "coupons" (with CouponEndpoints) and
 * "orders" (in the shape that OrderEndpoints lists).
 */
final class CartEndpoints {
	static void register(StandInServer server) {
		server.register("/weshop/order/WsShopCartList", CartEndpoints::list);
		server.register("/weshop/order/WsShopCartEdit", (s, q, reply) -> {
			JSONObject line = find(lines(s, s.user(q)), "id", num(q, "CartItemID"));
			if (line == null || num(q, "Num") < 1)
				fail(reply, "数量不正确");
			else
				line.put("count", num(q, "Num"));
		});
		server.register("/weshop/user/WsReceiverDefault", (s, q, reply) -> {
			if (s.user(q) != null)
				reply.putOpt("Receiver", defaultReceiver(s, s.user(q).getInt("uid")));
		});
		server.register("/weshop/order/WsOrderCartYunfeiCalculator", (s, q, reply) -> {
			double fee = freight(s, groups(s, lines(s, s.user(q))), num(q, "cityId"));
			reply.put("items", new JSONArray().put(new JSONObject().put("type", 1).put("fee", fee(num(q, "cityId"), fee))));
		});
		server.register("/weshop/order/WsOrderCartSubmit", CartEndpoints::submit);
	}

	private static void list(StandInServer s, Map<String, String> q, JSONObject reply) throws Exception {
		JSONObject user = s.user(q);
		if (user == null) {
			fail(reply, "请先登录");
			return;
		}
		int uid = user.getInt("uid");
		JSONObject receiver = defaultReceiver(s, uid);
		int city = receiver == null ? 0 : receiver.getInt("cityId");
		Map<Integer, List<JSONObject>> groups = groups(s, lines(s, user));
		double fee = freight(s, groups, city);
		JSONObject feeEntry = fee(city, fee);
		JSONObject goods = new JSONObject().put("type", 1).put("title", feeEntry.getInt("code") == 1 ? feeEntry.getString("text") : "运费")
				.put("subtitle", feeEntry.has("amountInfo") ? feeEntry.getJSONObject("amountInfo").getString("text") : feeEntry.getString("text"));
		JSONArray rows = new JSONArray();
		JSONArray groupList = new JSONArray();
		int index = 0;
		for (List<JSONObject> group : groups.values()) {
			JSONObject shop = find(s.state.getJSONArray("shops"), "id", group.get(0).getInt("shopId"));
			int count = 0;
			for (JSONObject line : group) {
				rows.put(new JSONObject().put("id", line.getInt("id")).put("name", line.getString("name"))
						.put("price", line.getDouble("price")).put("count", line.getInt("count")).put("groupIndex", index));
				count += line.getInt("count");
			}
			double subtotal = subtotal(group);
			rows.put(new JSONObject().put("title", shop.getString("name")).put("subtotal", money(subtotal)).put("note", "共" + count + "件商品")
					.put("spec", "配送方式：快递").put("grouped", true).put("groupIndex", index++));
			JSONArray coupons = new JSONArray().put(noCoupon());
			for (JSONObject coupon : coupons(s, uid, shop.getInt("id")))
				if (discount(coupon, subtotal) >= 0)
					coupons.put(couponEntry(coupon));
			if (coupons.length() == 1)
				coupons = new JSONArray();
			groupList.put(new JSONObject().put("goods", new JSONArray().put(goods)).put("coupons", coupons));
		}
		int seq = s.state.optInt("identitySeq") + 1;
		s.state.put("identitySeq", seq);
		JSONObject cart = new JSONObject().put("cartId", "C" + uid).put("identity", "OI" + uid + "-" + seq).put("currencySymbol", "¥")
				.put("hasReceiver", receiver != null).putOpt("receiver", receiver).put("shippingFee", fee)
				.put("rows", rows).put("groups", groupList)
				.put("action", new JSONObject().put("title", "继续购物").put("actionType", 200010).put("actionParam", "shopId=1"));
		reply.put("Cart", cart);
	}

	private static void submit(StandInServer s, Map<String, String> q, JSONObject reply) throws Exception {
		JSONObject user = s.user(q);
		if (user == null) {
			fail(reply, "请先登录");
			return;
		}
		int uid = user.getInt("uid");
		JSONArray cart = lines(s, user);
		JSONObject receiver = find(receivers(s, uid), "id", num(q, "ReceiverId"));
		String identity = q.getOrDefault("OrderIdentity", "");
		if (cart.length() == 0 || !("C" + uid).equals(q.get("CartID")))
			fail(reply, "购物车是空的");
		else if (receiver == null)
			fail(reply, "请填写收货地址！");
		else if (identity.isEmpty() || find(s.state.getJSONArray("orders"), "identity", identity) != null)
			fail(reply, "订单已提交，请勿重复提交");
		if (!reply.getJSONObject("StatusInfo").getBoolean("success"))
			return;
		List<List<JSONObject>> groups = new ArrayList<List<JSONObject>>(groups(s, cart).values());
		List<JSONObject> chosen = new ArrayList<JSONObject>();
		for (int g = 0; g < groups.size(); g++) {
			JSONObject coupon = null;
			if (num(q, "counponId_" + g) > 0) {
				coupon = find(new JSONArray(coupons(s, uid, groups.get(g).get(0).getInt("shopId"))), "id", num(q, "counponId_" + g));
				if (coupon == null || discount(coupon, subtotal(groups.get(g))) < 0) {
					fail(reply, "优惠券不可用");
					return;
				}
			}
			chosen.add(coupon);
		}
		StringBuilder tids = new StringBuilder();
		boolean needPayment = false;
		for (int g = 0; g < groups.size(); g++) {
			JSONObject order = order(s, uid, groups.get(g), receiver, chosen.get(g), q.getOrDefault("sellerComment_" + g, ""));
			order.put("identity", identity);
			tids.append(tids.length() > 0 ? "," : "").append(order.getInt("id"));
			needPayment |= order.getDouble("amount") > 0;
		}
		s.state.getJSONObject("carts").put(String.valueOf(uid), new JSONArray());
		reply.put("needPayment", needPayment).put("tids", tids.toString()).put("payTypeList", payTypes());
	}

	/**
	 * Makes an order of one shop's lines: goods less the coupon's discount, plus freight to the
	 * receiver; unpaid (status 2) unless there is nothing to pay (status 3). The coupon is used up.
	 */
	static JSONObject order(StandInServer s, int uid, List<JSONObject> lines, JSONObject receiver, JSONObject coupon, String remark)
			throws Exception {
		JSONArray orders = s.state.getJSONArray("orders");
		JSONObject shop = find(s.state.getJSONArray("shops"), "id", lines.get(0).getInt("shopId"));
		double goods = subtotal(lines);
		double discount = coupon == null ? 0 : discount(coupon, goods);
		double freight = Math.max(0, freight(s, shop.getInt("id"), receiver.getInt("cityId")));
		double amount = Math.max(0, goods - discount + freight);
		JSONArray items = new JSONArray();
		for (JSONObject line : lines)
			items.put(new JSONObject().put("itemId", line.getInt("productId")).put("name", line.getString("title")).put("spec", line.getString("spec"))
					.put("price", money(line.getDouble("price"))).put("quantity", line.getInt("count")));
		JSONObject order = new JSONObject().put("id", nextId(orders)).put("uid", uid).put("shopId", shop.getInt("id"))
				.put("shopName", shop.getString("name")).put("sellerId", shop.getInt("sellerUid")).put("status", amount > 0 ? 2 : 3)
				.put("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())).put("freight", money(freight))
				.put("items", items).put("receiverId", receiver.getInt("id")).put("remark", remark)
				.put("couponId", coupon == null ? 0 : coupon.getInt("id")).put("discount", discount).put("amount", amount);
		orders.put(order);
		if (coupon != null)
			find(s.state.getJSONArray("userCoupons"), "logId", coupon.getInt("id")).put("status", 2);
		return order;
	}

	/** The user's cart lines, each with its product's name, price and shop. */
	static JSONArray lines(StandInServer s, JSONObject user) throws Exception {
		if (user == null)
			return new JSONArray();
		JSONObject carts = s.state.getJSONObject("carts");
		if (!carts.has(user.getString("uid")))
			carts.put(user.getString("uid"), new JSONArray());
		JSONArray lines = carts.getJSONArray(user.getString("uid"));
		for (int i = 0; i < lines.length(); i++)
			describe(s, lines.getJSONObject(i));
		return lines;
	}

	/** Puts title, spec, name, price and shopId of line's product (and its sku, skuId above 0) into line. */
	static JSONObject describe(StandInServer s, JSONObject line) throws Exception {
		JSONObject product = find(s.state.getJSONArray("products"), "id", line.getInt("productId"));
		JSONObject sku = line.optInt("skuId") > 0 ? find(product.optJSONArray("skus"), "id", line.getInt("skuId")) : null;
		return line.put("title", product.getString("title")).put("spec", sku == null ? "默认" : sku.getString("name"))
				.put("name", product.getString("title") + (sku == null ? "" : " " + sku.getString("name")))
				.put("price", (sku == null ? product : sku).getDouble("price")).put("shopId", product.getInt("shopId"))
				.put("stock", (sku == null ? product : sku).getInt("stock"));
	}

	/** The lines by shop, in the order of the shops' first lines. */
	private static Map<Integer, List<JSONObject>> groups(StandInServer s, JSONArray lines) throws Exception {
		Map<Integer, List<JSONObject>> groups = new LinkedHashMap<Integer, List<JSONObject>>();
		for (int i = 0; i < lines.length(); i++)
			groups.computeIfAbsent(lines.getJSONObject(i).getInt("shopId"), k -> new ArrayList<JSONObject>()).add(lines.getJSONObject(i));
		return groups;
	}

	static double subtotal(List<JSONObject> lines) throws Exception {
		double total = 0;
		for (JSONObject line : lines)
			total += line.getDouble("price") * line.getInt("count");
		return total;
	}

	/** The shop's freight to city: -1 when there is no city yet, 0 where it ships free. */
	static double freight(StandInServer s, int shopId, int city) throws Exception {
		JSONObject shop = find(s.state.getJSONArray("shops"), "id", shopId);
		if (city == 0)
			return -1;
		JSONArray free = shop.getJSONArray("freeCityIds");
		for (int i = 0; i < free.length(); i++)
			if (free.getInt(i) == city)
				return 0;
		return shop.getDouble("freight");
	}

	/** The freight of all the groups to city. */
	private static double freight(StandInServer s, Map<Integer, List<JSONObject>> groups, int city) throws Exception {
		double fee = 0;
		for (List<JSONObject> group : groups.values())
			fee += Math.max(0, freight(s, group.get(0).getInt("shopId"), city));
		return fee;
	}

	/** The freight as the app's FreightFee reads it. */
	private static JSONObject fee(int city, double fee) throws Exception {
		if (city == 0)
			return new JSONObject().put("code", -1).put("text", "请选择收货地址");
		if (fee == 0)
			return new JSONObject().put("code", 0).put("text", "包邮");
		return new JSONObject().put("code", 1).put("text", "快递")
				.put("amountInfo", new JSONObject().put("amount", money(fee)).put("text", "¥" + money(fee)));
	}

	/**
	 * The user's accepted, unused coupons (state "userCoupons", status 1) of the shop, the latest
	 * first, each its coupon with the record's logId as id; only the types that the cart and the
	 * confirmation show: 1 (full amount less an amount) and 3 (a voucher).
	 */
	static List<JSONObject> coupons(StandInServer s, int uid, int shopId) throws Exception {
		List<JSONObject> list = new ArrayList<JSONObject>();
		JSONArray records = s.state.getJSONArray("userCoupons");
		for (int i = records.length() - 1; i >= 0; i--) {
			JSONObject record = records.getJSONObject(i);
			JSONObject coupon = find(s.state.getJSONArray("coupons"), "id", record.getInt("couponId"));
			if (record.getInt("uid") == uid && record.getInt("status") == 1 && coupon.getInt("shopId") == shopId && coupon.getInt("type") != 2)
				list.add(new JSONObject(coupon.toString()).put("id", record.getInt("logId")));
		}
		return list;
	}

	/** What coupon takes off goods; -1 when goods do not reach its full amount (type 1) or threshold. */
	static double discount(JSONObject coupon, double goods) throws Exception {
		boolean full = coupon.getInt("type") == 1;
		if (goods < coupon.optDouble(full ? "fullAmount" : "threshold", 0))
			return -1;
		return coupon.getDouble(full ? "reduceAmount" : "amount");
	}

	static JSONObject couponEntry(JSONObject coupon) throws Exception {
		String off = money(coupon.getDouble(coupon.getInt("type") == 1 ? "reduceAmount" : "amount"));
		return new JSONObject().put("id", coupon.getInt("id")).put("type", coupon.getInt("type")).put("status", 1)
				.put("info", new JSONObject().put("amount", money(coupon.optDouble("fullAmount", 0))))
				.put("detail", new JSONObject().put("amount", off)).put("amount", new JSONObject().put("value", off));
	}

	static JSONObject noCoupon() throws Exception {
		return new JSONObject().put("id", 0).put("type", 0).put("status", 0).put("amount", new JSONObject().put("value", "0"));
	}

	static JSONArray payTypes() throws Exception {
		return new JSONArray().put(new JSONObject().put("title", "支付宝").put("actionType", 1))
				.put(new JSONObject().put("title", "银联支付").put("actionType", 2));
	}

	static JSONArray receivers(StandInServer s, int uid) throws Exception {
		JSONArray mine = new JSONArray();
		JSONArray all = s.state.getJSONArray("receivers");
		for (int i = 0; i < all.length(); i++)
			if (all.getJSONObject(i).getInt("uid") == uid)
				mine.put(all.getJSONObject(i));
		return mine;
	}

	/** The user's default receiver, else the first; null when there is none. */
	static JSONObject defaultReceiver(StandInServer s, int uid) throws Exception {
		JSONArray mine = receivers(s, uid);
		for (int i = 0; i < mine.length(); i++)
			if (mine.getJSONObject(i).optBoolean("isDefault"))
				return mine.getJSONObject(i);
		return mine.length() > 0 ? mine.getJSONObject(0) : null;
	}

	static int nextId(JSONArray array) throws Exception {
		int id = 0;
		for (int i = 0; i < array.length(); i++)
			id = Math.max(id, array.getJSONObject(i).getInt("id"));
		return id + 1;
	}

	static int num(Map<String, String> q, String key) {
		try {
			return Integer.parseInt(q.getOrDefault(key, "0").trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static String money(double amount) {
		return String.format("%.2f", amount);
	}
}
