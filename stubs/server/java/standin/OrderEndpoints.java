package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * The stand-in's orders (state "orders"): each user's orders by status (2 unpaid, 3 preparing, 4
 * sent, 5 received, 6 completed, 8 returned), their goods, parcels and parcel events ("hoursAgo",
 * the oldest first), and the discount of a coupon, where CartEndpoints made them; the order list by filter and page, an order's detail and logistics, the
 * review that confirms receipt (WsOrderFinish), complaints, and the review pictures uploaded
 * (state "uploads").
 */
final class OrderEndpoints {
	private static final String[] STATUS = { "", "", "待付款", "待发货", "已发货", "已签收", "交易完成", "", "已退货" };

	static void register(StandInServer server) {
		server.register("/weshop/order/WsMyOrderList", (s, query, reply) -> {
			JSONObject user = s.user(query);
			if (user == null) {
				StandInServer.fail(reply, "请先登录");
				return;
			}
			int filter = number(query, "FilterType", 0), size = Math.max(1, number(query, "PageSize", 20));
			JSONArray mine = new JSONArray();
			JSONArray orders = s.state.getJSONArray("orders");
			for (int i = orders.length() - 1; i >= 0; i--) {
				JSONObject order = orders.getJSONObject(i);
				if (order.getInt("uid") == user.getInt("uid") && (filter == 0 || order.getInt("status") == filter))
					mine.put(order);
			}
			int pages = Math.max(1, (mine.length() + size - 1) / size), page = Math.min(Math.max(1, number(query, "CurrentPage", 1)), pages);
			JSONArray groups = new JSONArray();
			for (int i = (page - 1) * size; i < Math.min(mine.length(), page * size); i++)
				groups.put(group(mine.getJSONObject(i)));
			reply.put("groups", groups).put("currentPage", page).put("pageCount", pages);
		});
		server.register("/weshop/order/WsOrderDetail", (s, query, reply) -> {
			JSONObject order = own(s, query, reply);
			if (order == null)
				return;
			JSONArray items = lines(order);
			for (int i = 0; i < items.length(); i++) {
				JSONObject line = items.getJSONObject(i);
				line.put("productId", "p" + line.getLong("itemId")).put("description", line.optString("spec"));
				if (order.getInt("status") == 4)
					line.put("actions", new JSONArray().put(action("确认收货", 235, "OID=" + order.getInt("id") + "&itemid=" + line.getLong("itemId")))
							.put(action("查看物流", 234, "OID=" + order.getInt("id"))));
				else if (order.has("review"))
					line.put("label", "已评价");
			}
			items.put(new JSONObject().put("orderId", order.getInt("id")));
			reply.put("items", items).put("actions", actions(order));
			reply.put("header", new JSONObject().put("title", "订单号：" + order.getInt("id")).put("subtitle", STATUS[order.getInt("status")])
					.put("description", "下单时间：" + order.getString("created")));
			reply.put("footer", new JSONObject().put("label", "实付款（含运费¥" + order.getString("freight") + "）").put("value", "¥" + total(order)));
		});
		server.register("/weshop/order/WsOrderLogistic", (s, query, reply) -> {
			JSONObject order = own(s, query, reply);
			if (order == null)
				return;
			JSONArray parcels = order.optJSONArray("parcels");
			if (parcels == null || parcels.length() == 0) {
				StandInServer.fail(reply, "该订单尚未发货");
				return;
			}
			int chosen = Math.min(number(query, "Parcel", 0), parcels.length() - 1);
			JSONArray tabs = new JSONArray();
			for (int i = 0; i < parcels.length(); i++)
				tabs.put(action(parcels.getJSONObject(i).getString("title"), 234, "OID=" + order.getInt("id") + "&Parcel=" + i));
			JSONArray events = parcels.getJSONObject(chosen).getJSONArray("events"), items = new JSONArray();
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			for (int i = 0; i < events.length(); i++)
				items.put(new JSONObject().put("description", events.getJSONObject(i).getString("text")).put("time",
						format.format(new Date(System.currentTimeMillis() - events.getJSONObject(i).getLong("hoursAgo") * 3600000L))));
			reply.put("parcels", tabs).put("items", items);
		});
		server.register("/weshop/order/WsOrderFinish", (s, query, reply) -> {
			JSONObject order = own(s, query, reply);
			String msg = query.getOrDefault("msg", "").trim(), pics = query.getOrDefault("PicIds", "");
			if (order == null)
				return;
			if (order.getInt("status") != 4)
				StandInServer.fail(reply, "该订单不能确认收货");
			else if (msg.isEmpty())
				StandInServer.fail(reply, "请填写评价内容");
			else if (msg.length() > 140)
				StandInServer.fail(reply, "评价内容不能超过140字");
			else if (!uploaded(s, order.getInt("uid"), pics))
				StandInServer.fail(reply, "评价图片不存在");
			else {
				order.put("status", 5).put("review", new JSONObject().put("itemid", query.getOrDefault("itemid", "")).put("msg", msg).put("picIds", pics));
				AccountEndpoints.succeed(reply, "已确认收货，感谢您的评价");
			}
		});
		server.register("/weshop/order/WsOrderArgue", (s, query, reply) -> {
			JSONObject order = own(s, query, reply);
			String msg = query.getOrDefault("msg", "").trim();
			if (order == null)
				return;
			if (order.getInt("status") < 3)
				StandInServer.fail(reply, "该订单不能申诉");
			else if (msg.isEmpty())
				StandInServer.fail(reply, "请填写申诉内容");
			else {
				if (!order.has("complaints"))
					order.put("complaints", new JSONArray());
				order.getJSONArray("complaints").put(msg);
				AccountEndpoints.succeed(reply, "申诉已提交");
			}
		});
		server.register("/PicUpload", (s, query, reply) -> {
			Map<String, String> form = form(query);
			JSONObject user = s.user(form);
			String file = null;
			for (Map.Entry<String, String> part : form.entrySet())
				if (part.getKey().startsWith("file:"))
					file = part.getValue();
			if (user == null)
				StandInServer.fail(reply, "请先登录");
			else if (file == null || file.isEmpty())
				StandInServer.fail(reply, "没有收到图片");
			else {
				if (!s.state.has("uploads"))
					s.state.put("uploads", new JSONArray());
				JSONArray uploads = s.state.getJSONArray("uploads");
				String id = "pic" + (uploads.length() + 1);
				uploads.put(new JSONObject().put("id", id).put("uid", user.getInt("uid")).put("size", file.length()));
				reply.put("files", new JSONArray().put(new JSONObject().put("id", id)));
			}
		});
	}

	/** The order OID of the logged-in user, or null with the failure in reply. */
	private static JSONObject own(StandInServer s, Map<String, String> query, JSONObject reply) throws Exception {
		JSONObject user = s.user(query);
		JSONArray orders = s.state.getJSONArray("orders");
		for (int i = 0; user != null && i < orders.length(); i++)
			if (orders.getJSONObject(i).getInt("uid") == user.getInt("uid") && String.valueOf(orders.getJSONObject(i).getInt("id")).equals(query.get("OID")))
				return orders.getJSONObject(i);
		StandInServer.fail(reply, user == null ? "请先登录" : "订单不存在");
		return null;
	}

	/** The row of an order in the list. */
	private static JSONObject group(JSONObject order) throws Exception {
		JSONArray items = lines(order);
		int count = 0;
		for (int i = 0; i < items.length(); i++)
			count += items.getJSONObject(i).getInt("quantity");
		String title = items.getJSONObject(0).getString("name") + (items.length() > 1 ? " 等" + items.length() + "种商品" : "");
		return new JSONObject().put("count", count).put("title", title).put("shopName", order.getString("shopName"))
				.put("sellerId", order.getInt("sellerId")).put("subtitle", STATUS[order.getInt("status")]).put("items", items)
				.put("actions", actions(order));
	}

	/** The order's goods as the client reads them. */
	private static JSONArray lines(JSONObject order) throws Exception {
		JSONArray items = new JSONArray(), goods = order.getJSONArray("items");
		for (int i = 0; i < goods.length(); i++) {
			JSONObject line = new JSONObject(goods.getJSONObject(i).toString());
			items.put(line.put("orderId", order.getInt("id")));
		}
		return items;
	}

	/** What can be done with an order in its status. */
	private static JSONArray actions(JSONObject order) throws Exception {
		String oid = "OID=" + order.getInt("id");
		switch (order.getInt("status")) {
		case 2:
			return new JSONArray().put(action("付款", 231, "TID=" + order.getInt("id") + "&toUID=" + order.getInt("sellerId"))
					.put("payTypeList", CartEndpoints.payTypes()));
		case 3:
			return new JSONArray().put(action("申诉", 236, oid));
		case 4:
			return new JSONArray().put(action("查看物流", 234, oid)).put(action("确认收货", 235, oid));
		case 5:
			return new JSONArray().put(action("查看物流", 234, oid)).put(action("申诉", 236, oid));
		case 6:
			return new JSONArray().put(action("查看物流", 234, oid));
		default:
			return new JSONArray();
		}
	}

	private static JSONObject action(String title, int type, String param) throws Exception {
		return new JSONObject().put("title", title).put("actionType", type).put("actionParam", param);
	}

	/** What the order costs, as its pages show it and PayGet charges it: goods and freight less the discount. */
	static String total(JSONObject order) throws Exception {
		double total = Double.parseDouble(order.getString("freight")) - order.optDouble("discount", 0);
		JSONArray goods = order.getJSONArray("items");
		for (int i = 0; i < goods.length(); i++)
			total += Double.parseDouble(goods.getJSONObject(i).getString("price")) * goods.getJSONObject(i).getInt("quantity");
		return String.format("%.2f", Math.max(0, total));
	}

	/** Whether every id of picIds ("id1,id2,") is a picture that user uid uploaded. */
	private static boolean uploaded(StandInServer s, int uid, String picIds) throws Exception {
		JSONArray uploads = s.state.optJSONArray("uploads");
		for (String id : picIds.split(",")) {
			boolean found = id.isEmpty();
			for (int i = 0; !found && uploads != null && i < uploads.length(); i++)
				found = uploads.getJSONObject(i).getString("id").equals(id) && uploads.getJSONObject(i).getInt("uid") == uid;
			if (!found)
				return false;
		}
		return true;
	}

	/**
	 * The fields of a multipart/form-data POST (its body kept byte for byte as ISO-8859-1): a text
	 * field under its name, a file under "file:" and its name.
	 */
	private static Map<String, String> form(Map<String, String> query) {
		Map<String, String> form = new java.util.LinkedHashMap<String, String>(query);
		String type = query.getOrDefault("Content-Type", ""), body = query.getOrDefault("body", "");
		int at = type.indexOf("boundary=");
		if (at < 0)
			return form;
		String boundary = "--" + type.substring(at + 9);
		for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
			int end = part.indexOf("\r\n\r\n");
			if (end < 0)
				continue;
			String head = part.substring(0, end), value = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
			java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
			if (name.find())
				form.put((head.contains("filename=") ? "file:" : "") + name.group(1), value);
		}
		return form;
	}

	static int number(Map<String, String> query, String key, int otherwise) {
		try {
			return Integer.parseInt(query.get(key));
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}
}
