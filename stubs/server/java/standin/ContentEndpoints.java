package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URI;
import java.util.Map;

/**
 * The content pages: articles, commodity and person details (/content/ContentShow), posts with
 * their comments and reposts (/weibo/WeiboDetail), and the pictures they show (/files/pic).
 */
final class ContentEndpoints {
	/** Comments or reposts a page. */
	static final int WEIBO_PAGE = 5;

	static void register(StandInServer server) {
		server.register("/content/ContentShow", ContentEndpoints::contentShow);
		server.register("/weibo/WeiboDetail", ContentEndpoints::weiboDetail);
	}

	/** The item of the module that ModuleID names, by ItemID or by the ItemID of the Url it was linked as. */
	private static void contentShow(StandInServer server, Map<String, String> query, JSONObject reply) throws Exception {
		int moduleId = Integer.parseInt(query.getOrDefault("ModuleID", "0"));
		String itemId = query.getOrDefault("ItemID", "0");
		String url = query.getOrDefault("Url", "");
		if (url.length() > 0)
			for (String pair : URI.create(url).getQuery().split("&"))
				if (pair.startsWith("ItemID="))
					itemId = pair.substring(7);
		JSONObject item = find(server.state.getJSONArray("contents"), moduleId, Integer.parseInt(itemId));
		if (item == null) {
			StandInServer.fail(reply, "内容不存在");
			return;
		}
		String base = server.url();
		JSONObject content = new JSONObject().put("title", item.optString("title"))
				.put("webUrl", item.optString("webUrl").replace("{base}", base)).put("orgUrl", item.optString("orgUrl"))
				.put("actions", item.optJSONArray("actions") == null ? new JSONArray() : item.getJSONArray("actions"));
		String kind = item.getString("kind");
		if (kind.equals("article")) {
			String html = "1".equals(query.get("NoOptimize")) ? item.getString("raw") : item.getString("content");
			content.put("content", html.replace("{base}", base));
		} else if (kind.equals("person")) {
			JSONObject user = byId(server.state.getJSONArray("users"), "uid", query.get("uid"));
			if (user == null) {
				StandInServer.fail(reply, "用户不存在");
				return;
			}
			content.put("title", user.getString("nickname"));
			content.put("content", "<h3>" + user.getString("nickname") + "</h3><p>帐号：" + user.getString("username") + "</p>");
		} else {
			JSONObject detail = new JSONObject(item.getJSONObject("detail").toString());
			JSONObject main = detail.getJSONObject("main");
			boolean inStock = item.getInt("stock") > 0;
			main.put("note", "库存" + item.getInt("stock") + "件");
			main.put("button", new JSONObject().put("visible", true).put("disabled", !inStock)
					.put("text", inStock ? "立即购买" : "已售完").put("style", inStock ? 0 : 2));
			content.put("detail", detail);
		}
		reply.put("Content", content);
	}

	/** The post WeiboID with page Page of its comments, or of its reposts when Repost is 1. */
	private static void weiboDetail(StandInServer server, Map<String, String> query, JSONObject reply) throws Exception {
		JSONObject weibo = byId(server.state.getJSONArray("weibos"), "id", query.get("WeiboID"));
		if (weibo == null) {
			StandInServer.fail(reply, "微博不存在");
			return;
		}
		JSONArray all = weibo.getJSONArray("1".equals(query.get("Repost")) ? "reposts" : "comments");
		int page = Math.max(1, Integer.parseInt(query.getOrDefault("Page", "1")));
		JSONArray rows = new JSONArray();
		for (int i = (page - 1) * WEIBO_PAGE; i < Math.min(all.length(), page * WEIBO_PAGE); i++)
			rows.put(all.get(i));
		JSONObject out = new JSONObject().put("author", weibo.getString("author")).put("time", weibo.getString("time"))
				.put("content", weibo.getString("content")).put("comments", rows).put("currentPage", page);
		if (page * WEIBO_PAGE < all.length())
			out.put("next", String.valueOf(page + 1));
		reply.put("Weibo", out);
	}

	/** The row of rows whose key is id, or null. */
	private static JSONObject byId(JSONArray rows, String key, String id) throws Exception {
		for (int i = 0; i < rows.length(); i++)
			if (String.valueOf(rows.getJSONObject(i).getInt(key)).equals(id))
				return rows.getJSONObject(i);
		return null;
	}

	private static JSONObject find(JSONArray items, int moduleId, int itemId) throws Exception {
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			if (item.getInt("moduleId") == moduleId && item.optInt("itemId") == itemId)
				return item;
		}
		return null;
	}
}
