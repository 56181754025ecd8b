package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * The stand-in's coupons (state "coupons": what each gives, where, and the code that redeems it;
 * "shown" ones are listed after the user's own, to those who hold a coupon of their shop) and the
 * users' coupons (state "userCoupons": by logId, the user's uid, the coupon and its status, 0
 * offered, 1 accepted and 2 used by an order; the latest first). A coupon's shop is one of "shops".
 */
final class CouponEndpoints {
	static void register(StandInServer server) {
		server.register("/weshop/coupon/wsusercouponlist", (s, query, reply) -> {
			JSONObject user = s.user(query);
			if (user == null) {
				StandInServer.fail(reply, "请先登录");
				return;
			}
			boolean offers = "-2".equals(query.get("ft"));
			JSONArray mine = new JSONArray(), records = s.state.getJSONArray("userCoupons");
			for (int i = records.length() - 1; i >= 0; i--)
				if (records.getJSONObject(i).getInt("uid") == user.getInt("uid") && records.getJSONObject(i).getInt("status") == (offers ? 0 : 1))
					mine.put(coupon(s, records.getJSONObject(i)));
			if (offers) {
				reply.put("coupons", mine);
				return;
			}
			int size = Math.max(1, OrderEndpoints.number(query, "PageSize", 20));
			int pages = Math.max(1, (mine.length() + size - 1) / size), page = Math.min(Math.max(1, OrderEndpoints.number(query, "CurrentPage", 1)), pages);
			JSONArray coupons = new JSONArray(), extra = new JSONArray(), all = s.state.getJSONArray("coupons");
			for (int i = (page - 1) * size; i < Math.min(mine.length(), page * size); i++)
				coupons.put(mine.get(i));
			String shops = ",";
			for (int i = 0; i < mine.length(); i++)
				shops += mine.getJSONObject(i).getJSONObject("store").getInt("shopId") + ",";
			for (int i = 0; page == pages && i < all.length(); i++)
				if (all.getJSONObject(i).optBoolean("shown") && shops.contains("," + all.getJSONObject(i).getInt("shopId") + ","))
					extra.put(coupon(s, new JSONObject().put("couponId", all.getJSONObject(i).getInt("id")).put("logId", 0).put("status", 1)));
			reply.put("coupons", coupons).put("extraCoupons", extra).put("paging", new JSONObject().put("currentPage", page).put("pageCount", pages));
		});
		server.register("/weshop/coupon/WsDrawCoupon", (s, query, reply) -> {
			JSONObject user = s.user(query), found = null;
			String key = query.getOrDefault("key", "").trim();
			JSONArray all = s.state.getJSONArray("coupons"), records = s.state.getJSONArray("userCoupons");
			for (int i = 0; i < all.length(); i++)
				if (!key.isEmpty() && all.getJSONObject(i).optString("key").equalsIgnoreCase(key))
					found = all.getJSONObject(i);
			boolean held = false;
			for (int i = 0; user != null && found != null && i < records.length(); i++)
				held |= records.getJSONObject(i).getInt("uid") == user.getInt("uid") && records.getJSONObject(i).getInt("couponId") == found.getInt("id");
			if (user == null)
				StandInServer.fail(reply, "请先登录");
			else if (found == null)
				StandInServer.fail(reply, "优惠码无效");
			else if (held)
				StandInServer.fail(reply, "您已领取过该优惠券");
			else {
				int logId = 1;
				for (int i = 0; i < records.length(); i++)
					logId = Math.max(logId, records.getJSONObject(i).getInt("logId") + 1);
				JSONObject record = new JSONObject().put("logId", logId).put("uid", user.getInt("uid")).put("couponId", found.getInt("id")).put("status", 1);
				records.put(record);
				AccountEndpoints.succeed(reply, "领取成功").put("result", coupon(s, record));
			}
		});
		server.register("/weshop/coupon/WsAcceptCoupon", (s, query, reply) -> {
			JSONObject record = offer(s, query, reply);
			if (record != null) {
				record.put("status", 1);
				AccountEndpoints.succeed(reply, "已接受优惠券");
			}
		});
		server.register("/weshop/coupon/WsRejectCoupon", (s, query, reply) -> {
			JSONObject record = offer(s, query, reply);
			JSONArray records = s.state.getJSONArray("userCoupons");
			for (int i = records.length() - 1; record != null && i >= 0; i--)
				if (records.getJSONObject(i) == record)
					records.remove(i);
			if (record != null)
				AccountEndpoints.succeed(reply, "已拒绝优惠券");
		});
	}

	/** The logged-in user's offered coupon logId, or null with the failure in reply. */
	private static JSONObject offer(StandInServer s, Map<String, String> query, JSONObject reply) throws Exception {
		JSONObject user = s.user(query);
		JSONArray records = s.state.getJSONArray("userCoupons");
		for (int i = 0; user != null && i < records.length(); i++) {
			JSONObject record = records.getJSONObject(i);
			if (record.getInt("uid") == user.getInt("uid") && record.getInt("status") == 0 && String.valueOf(record.getInt("logId")).equals(query.get("logId")))
				return record;
		}
		StandInServer.fail(reply, user == null ? "请先登录" : "优惠券不存在");
		return null;
	}

	/** A user's coupon (logId 0 for one only shown) as the client reads it. */
	private static JSONObject coupon(StandInServer s, JSONObject record) throws Exception {
		JSONArray all = s.state.getJSONArray("coupons");
		JSONObject def = null;
		for (int i = 0; i < all.length(); i++)
			if (all.getJSONObject(i).getInt("id") == record.getInt("couponId"))
				def = all.getJSONObject(i);
		String shopName = StandInServer.find(s.state.getJSONArray("shops"), "id", def.getInt("shopId")).getString("name");
		JSONObject coupon = new JSONObject().put("id", def.getInt("id")).put("type", def.getInt("type")).put("relatedId", record.getInt("logId"))
				.put("status", record.getInt("status")).put("name", def.getString("name"))
				.put("store", new JSONObject().put("shopId", def.getInt("shopId")).put("name", shopName))
				.put("fullAmount", def.optString("fullAmount", def.optString("threshold", "0"))).put("reduceAmount", def.optString("reduceAmount", def.optString("amount"))).put("amount", def.optString("amount"))
				.put("hasDateRange", def.has("endDate")).put("startDate", def.optString("startDate")).put("endDate", def.optString("endDate"))
				.put("action", new JSONObject().put("title", shopName).put("actionType", 200010)
						.put("actionParam", "&shopId=" + def.getInt("shopId") + "&couponId=" + def.getInt("id")));
		if (record.getInt("logId") > 0)
			coupon.put("code", "Q" + (100000 + record.getInt("logId")));
		if (def.has("threshold"))
			coupon.put("threshold", def.getString("threshold"));
		return coupon;
	}
}
