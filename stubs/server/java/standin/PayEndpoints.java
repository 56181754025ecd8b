package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.fail;
import static standin.StandInServer.find;
import static standin.CartEndpoints.num;

/**
 * Buying one product and paying orders: the confirmation, its discounts with a coupon, placing the
 * order, the pay data for the pay plug-ins (signed with this stand-in's Alipay key), of orders and
 * of a module page's pay action, and whether orders are paid (an order of status 2 is not).
 */
public final class PayEndpoints {
	private static final KeyPair KEYS = keys();

	static void register(StandInServer server) {
		server.register("/weshop/order/WsOrderConfirm", PayEndpoints::confirm);
		server.register("/weshop/order/WsOrderCalculate", (s, q, reply) -> {
			JSONObject line = line(s, q);
			if (refused(s, q, line, reply))
				return;
			double goods = CartEndpoints.subtotal(Arrays.asList(line));
			int usable = 0;
			for (JSONObject coupon : CartEndpoints.coupons(s, s.user(q).getInt("uid"), line.getInt("shopId")))
				if (CartEndpoints.discount(coupon, goods) >= 0)
					usable++;
			JSONObject coupon = coupon(s, q, line);
			reply.put("coupon", new JSONObject().put("count", usable).put("info",
					new JSONObject().put("amount", CartEndpoints.money(coupon == null ? 0 : CartEndpoints.discount(coupon, goods)))));
		});
		server.register("/weshop/order/WsOrderSubmit", PayEndpoints::place);
		server.register("/pay/PayGet", PayEndpoints::payGet);
		server.register("/weshop/order/WsOrderPayCheck", (s, q, reply) -> {
			List<JSONObject> orders = orders(s, q, num(q, "TID") > 0 ? q.get("TID") : q.getOrDefault("TIDs", ""));
			boolean paid = orders != null;
			for (int i = 0; paid && i < orders.size(); i++)
				paid = orders.get(i).getInt("status") != 2;
			reply.put("paid", paid);
		});
	}

	private static void confirm(StandInServer s, Map<String, String> q, JSONObject reply) throws Exception {
		JSONObject line = line(s, q);
		if (refused(s, q, line, reply))
			return;
		int uid = s.user(q).getInt("uid");
		JSONObject shop = find(s.state.getJSONArray("shops"), "id", line.getInt("shopId"));
		JSONObject receiver = CartEndpoints.defaultReceiver(s, uid);
		JSONArray coupons = new JSONArray().put(CartEndpoints.noCoupon());
		for (JSONObject coupon : CartEndpoints.coupons(s, uid, shop.getInt("id")))
			coupons.put(CartEndpoints.couponEntry(coupon));
		if (coupons.length() == 1)
			coupons = new JSONArray();
		reply.put("Order", new JSONObject().put("name", line.getString("name")).put("spec", "店铺：" + shop.getString("name"))
				.put("price", line.getDouble("price")).put("count", line.getInt("count")).put("stock", line.getInt("stock"))
				.put("shippingFee", receiver == null ? 0 : Math.max(0, CartEndpoints.freight(s, shop.getInt("id"), receiver.getInt("cityId"))))
				.put("currencySymbol", "¥").put("coupons", coupons)
				.put("action", new JSONObject().put("actionType", 237).put("title", "提交订单")
						.put("actionParam", "ItemID=" + num(q, "ItemID") + "&SkuID=" + num(q, "SkuID"))));
	}

	/** Places the order of ItemID, SkuID and BuyCount with coupon CouponID; its action pays it. */
	private static void place(StandInServer s, Map<String, String> q, JSONObject reply) throws Exception {
		JSONObject line = line(s, q);
		if (refused(s, q, line, reply))
			return;
		JSONObject receiver = CartEndpoints.defaultReceiver(s, s.user(q).getInt("uid"));
		if (receiver == null)
			fail(reply, "请先添加收货地址");
		else {
			JSONObject order = CartEndpoints.order(s, s.user(q).getInt("uid"), Arrays.asList(line), receiver, coupon(s, q, line), "");
			reply.put("Action", new JSONObject().put("actionType", 231).put("title", "去支付")
					.put("actionParam", "TID=" + order.getInt("id") + "&toUID=" + order.getInt("sellerId"))
					.put("payTypeList", CartEndpoints.payTypes()));
		}
	}

	/** The pay data of the orders SourceID names, or of the module page's pay action (type 238) ActionID and SourceID name. */
	private static void payGet(StandInServer s, Map<String, String> q, JSONObject reply) throws Exception {
		JSONObject action = payAction(s, q);
		List<JSONObject> orders = action != null ? new ArrayList<JSONObject>() : orders(s, q, q.getOrDefault("SourceID", ""));
		boolean open = orders != null;
		double total = action == null ? 0 : action.getDouble("amount");
		for (int i = 0; open && i < orders.size(); i++) {
			open = orders.get(i).getInt("status") == 2;
			total += Double.parseDouble(OrderEndpoints.total(orders.get(i)));
		}
		if (!open)
			fail(reply, "订单不存在或已支付");
		else if (num(q, "PayType") == 1)
			reply.put("orderInfo", "partner=\"2088000000000000\"&out_trade_no=\"" + q.get("SourceID") + "\"&subject=\""
					+ (action == null ? "订单" + q.get("SourceID") : action.getString("title")) + "\"&total_fee=\"" + CartEndpoints.money(total) + "\"")
					.put("key", Base64.getEncoder().encodeToString(KEYS.getPublic().getEncoded()));
		else if (num(q, "PayType") == 2)
			reply.put("orderInfo", "TN" + q.get("SourceID").replace(',', '-'));
		else
			fail(reply, "不支持的支付方式");
	}

	/** The pay action of a module page that ActionID and SourceID name, or null. */
	private static JSONObject payAction(StandInServer s, Map<String, String> q) throws Exception {
		JSONArray pages = s.state.getJSONArray("modulePages");
		for (int i = 0; i < pages.length(); i++) {
			JSONObject action = find(pages.getJSONObject(i).getJSONArray("actions"), "actionId", num(q, "ActionID"));
			if (action != null && action.getInt("actionType") == 238 && action.optString("sourceId").equals(q.get("SourceID")))
				return action;
		}
		return null;
	}

	/** The Alipay plug-in's answer that orderInfo is paid, signed with the key PayGet hands out. */
	public static String paidAnswer(String orderInfo) throws Exception {
		String content = orderInfo + "&success=\"true\"";
		Signature signature = Signature.getInstance("SHA1WithRSA");
		signature.initSign(KEYS.getPrivate());
		signature.update(content.getBytes("UTF-8"));
		return "resultStatus={9000};memo={};result={" + content + "&sign_type=\"RSA\"&sign=\""
				+ Base64.getEncoder().encodeToString(signature.sign()) + "\"}";
	}

	/** Fails reply when there is no user, no line or a coupon the user cannot use on it. */
	private static boolean refused(StandInServer s, Map<String, String> q, JSONObject line, JSONObject reply) throws Exception {
		if (s.user(q) == null || line == null)
			fail(reply, s.user(q) == null ? "请先登录" : "商品库存不足");
		else if (line.has("refusal"))
			fail(reply, line.getString("refusal"));
		else if (coupon(s, q, line) != null && coupon(s, q, line).length() == 0)
			fail(reply, "该优惠券不满足使用条件");
		else
			return false;
		return true;
	}

	/**
	 * The line that ItemID, SkuID and BuyCount name; null when the product or its stock does not allow it.
	 * With no SKU of a product that has SKUs, it carries the cart add's "refusal".
	 */
	private static JSONObject line(StandInServer s, Map<String, String> q) throws Exception {
		JSONObject product = find(s.state.getJSONArray("products"), "id", num(q, "ItemID"));
		if (product == null || (num(q, "SkuID") > 0 && find(product.optJSONArray("skus"), "id", num(q, "SkuID")) == null))
			return null;
		JSONObject line = CartEndpoints.describe(s, new JSONObject().put("productId", num(q, "ItemID")).put("skuId", num(q, "SkuID"))
				.put("count", Math.max(1, num(q, "BuyCount"))));
		return line.getInt("count") > line.getInt("stock") ? null
				: line.putOpt("refusal", ShopEndpoints.skuRefusal(product, find(product.optJSONArray("skus"), "id", num(q, "SkuID"))));
	}

	/** The coupon CouponID: null for none, an empty object when the user cannot use it on line. */
	private static JSONObject coupon(StandInServer s, Map<String, String> q, JSONObject line) throws Exception {
		if (num(q, "CouponID") == 0)
			return null;
		JSONObject coupon = find(new JSONArray(CartEndpoints.coupons(s, s.user(q).getInt("uid"), line.getInt("shopId"))), "id", num(q, "CouponID"));
		return coupon == null || CartEndpoints.discount(coupon, CartEndpoints.subtotal(Arrays.asList(line))) < 0 ? new JSONObject() : coupon;
	}

	/** The user's orders of the comma-separated ids; null when one is not theirs. */
	private static List<JSONObject> orders(StandInServer s, Map<String, String> q, String ids) throws Exception {
		List<JSONObject> orders = new ArrayList<JSONObject>();
		for (String id : ids.split(",")) {
			JSONObject order = find(s.state.getJSONArray("orders"), "id", id.trim());
			if (order == null || s.user(q) == null || order.getInt("uid") != s.user(q).getInt("uid"))
				return null;
			orders.add(order);
		}
		return orders;
	}

	private static KeyPair keys() {
		try {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			generator.initialize(1024);
			return generator.generateKeyPair();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
