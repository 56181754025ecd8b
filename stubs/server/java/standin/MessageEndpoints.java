package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's messages between users (state "messages": id, from, to, content, time, productId,
 * read): the user's conversations, a chat's pages (reading them marks them read), who a chat is
 * with and the products it shows, and sending.
 */
final class MessageEndpoints {
	private MessageEndpoints() {
	}

	static void register(StandInServer server) {
		server.register("/weshop/user/WsMsgLast", (s, query, reply) -> {
			JSONObject user = s.user(query);
			if (user == null) {
				StandInServer.fail(reply, "请先登录");
				return;
			}
			long me = user.getLong("uid");
			// The newest message first: each conversation's row comes at its last message.
			Map<Long, JSONObject> rows = new LinkedHashMap<Long, JSONObject>();
			for (JSONObject m : between(s, me, 0)) {
				long other = m.getLong("from") == me ? m.getLong("to") : m.getLong("from");
				if (!rows.containsKey(other))
					rows.put(other, contact(s, other).put("content", m.getString("content")).put("time", m.getString("time"))
							.put("unreadCount", 0));
				if (m.getLong("to") == me && !m.optBoolean("read"))
					rows.get(other).put("unreadCount", rows.get(other).getInt("unreadCount") + 1);
			}
			ShopEndpoints.page(new JSONArray(rows.values()), query, 20, reply, "items", "paging");
		});
		server.register("/weshop/user/WsMsgList", (s, query, reply) -> {
			JSONObject user = s.user(query);
			long other = ShopEndpoints.number(query, "toUID", 0);
			if (user == null) {
				StandInServer.fail(reply, "请先登录");
				return;
			}
			long me = user.getLong("uid");
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject m : between(s, me, other)) {
				rows.add(message(m, me));
				if (m.getLong("to") == me)
					m.put("read", true);
			}
			ShopEndpoints.page(new JSONArray(rows), query, 10, reply, "messages", "paging");
		});
		server.register("/weshop/user/WsMsgUser", (s, query, reply) -> {
			long other = ShopEndpoints.number(query, "toUID", 0);
			if (refused(s, query, reply, other))
				return;
			JSONArray products = new JSONArray();
			List<Long> seen = new ArrayList<Long>();
			for (JSONObject m : between(s, s.user(query).getLong("uid"), other)) {
				JSONObject item = item(s, m.optLong("productId"));
				if (item != null && !seen.contains(item.getLong("id"))) {
					seen.add(item.getLong("id"));
					products.put(new JSONObject().put("id", item.getLong("id")).put("name", item.getString("title"))
							.put("price", "¥" + item.getString("price")).put("imageUrl", item.getJSONArray("images").getString(0)));
				}
			}
			reply.put("contact", contact(s, other)).put("products", products).put("params", "toUID=" + other);
		});
		server.register("/weshop/user/WsMsgAdd", (s, query, reply) -> {
			long other = ShopEndpoints.number(query, "toUID", 0);
			String text = query.getOrDefault("Msg", "").trim();
			if (refused(s, query, reply, other))
				return;
			if (text.isEmpty()) {
				StandInServer.fail(reply, "请输入消息内容");
				return;
			}
			JSONArray messages = s.state.getJSONArray("messages");
			long id = 1;
			for (int i = 0; i < messages.length(); i++)
				id = Math.max(id, messages.getJSONObject(i).getLong("id") + 1);
			long me = s.user(query).getLong("uid");
			JSONObject m = new JSONObject().put("id", id).put("from", me).put("to", other).put("content", text).put("productId", 0)
					.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())).put("read", false);
			messages.put(m);
			reply.put("message", message(m, me));
		});
	}

	/** Fills reply with the refusal when the query has no login or other is no one to write to. */
	private static boolean refused(StandInServer s, Map<String, String> query, JSONObject reply, long other) throws Exception {
		JSONObject user = s.user(query);
		String refusal = user == null ? "请先登录" : user(s, other) == null ? "该用户不存在"
				: user.getLong("uid") == other ? "不能给自己发消息" : null;
		if (refusal != null)
			StandInServer.fail(reply, refusal);
		return refusal != null;
	}

	/** The messages between me and other (anyone when other is 0), newest first. */
	private static List<JSONObject> between(StandInServer s, long me, long other) throws Exception {
		List<JSONObject> found = new ArrayList<JSONObject>();
		JSONArray messages = s.state.getJSONArray("messages");
		for (int i = messages.length() - 1; i >= 0; i--) {
			JSONObject m = messages.getJSONObject(i);
			long from = m.getLong("from"), to = m.getLong("to");
			if ((from == me && (other == 0 || to == other)) || (to == me && (other == 0 || from == other)))
				found.add(m);
		}
		return found;
	}

	/** A message as me sees it. */
	private static JSONObject message(JSONObject m, long me) throws Exception {
		return new JSONObject().put("id", m.getLong("id")).put("uid", m.getLong("from")).put("fromMe", m.getLong("from") == me)
				.put("content", m.getString("content")).put("time", m.getString("time")).put("productId", m.optLong("productId"))
				.put("avatarUrl", "avatar" + m.getLong("from"));
	}

	/** Who user uid is: id, name as title, and picture. */
	private static JSONObject contact(StandInServer s, long uid) throws Exception {
		JSONObject user = user(s, uid);
		return new JSONObject().put("id", uid).put("title", user == null ? "用户" + uid : user.getString("nickname"))
				.put("iconUrl", "avatar" + uid);
	}

	private static JSONObject user(StandInServer s, long uid) throws Exception {
		return StandInServer.find(s.state.getJSONArray("users"), "uid", uid);
	}

	private static JSONObject item(StandInServer s, long id) throws Exception {
		return StandInServer.find(s.state.getJSONArray("products"), "id", id);
	}
}
