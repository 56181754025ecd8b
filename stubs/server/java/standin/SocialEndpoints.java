package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.fail;

/**
 * The stand-in's comments, friend feed, home pages with following, the user centre and its order
 * counts, on the state's "comments", "dynamics", "profiles", "follows", "homeRows",
 * "centerModules" and "orders" (OrderEndpoints').
 */
final class SocialEndpoints {
	static void register(StandInServer server) {
		server.register("/weshop/item/WsCommentList", SocialEndpoints::commentList);
		server.register("/weshop/item/WsCommentAdd", SocialEndpoints::commentAdd);
		server.register("/weshop/item/WsCommentApproval", SocialEndpoints::commentApproval);
		server.register("/weshop/item/WsCommentDelete", SocialEndpoints::commentDelete);
		server.register("/weshop/user/WsFriendDynamic", SocialEndpoints::friendDynamic);
		server.register("/weshop/user/WsHomePage", SocialEndpoints::homePage);
		server.register("/weshop/user/WsUserFollow", SocialEndpoints::userFollow);
		server.register("/weshop/user/WsUserCenter", SocialEndpoints::userCenter);
		server.register("/weshop/order/wsordernumber", SocialEndpoints::orderNumber);
	}

	/** The comments on subject "sid", newest first; "self=1" keeps the user's own. */
	private static void commentList(StandInServer server, Map<String, String> query, JSONObject reply) throws Exception {
		JSONObject me = server.user(query);
		boolean self = "1".equals(query.get("self"));
		if (self && me == null) {
			fail(reply, "请先登录");
			return;
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject comment : list(server, "comments"))
			if (comment.getLong("sid") == number(query, "sid") && (!self || comment.getLong("uid") == me.getLong("uid")))
				rows.add(0, comment);
		JSONArray comments = new JSONArray();
		int[] paging = page(query, rows.size());
		for (int i = paging[2]; i < paging[3]; i++)
			comments.put(commentJson(server, rows.get(i), me));
		reply.put("comments", comments);
		reply.put("paging", new JSONObject().put("currentPage", paging[0]).put("pageCount", paging[1]));
	}

	/** Adds a comment by the user; a reply joins the thread "replyId". */
	private static void commentAdd(StandInServer server, Map<String, String> query, JSONObject reply) throws Exception {
		JSONObject me = login(server, query, reply);
		if (me == null)
			return;
		String content = query.containsKey("content") ? query.get("content").trim() : "";
		if (content.length() == 0) {
			fail(reply, "评论内容不能为空");
			return;
		}
		long id = 0;
		for (JSONObject comment : list(server, "comments"))
			id = Math.max(id, comment.getLong("commentId"));
		id++;
		long thread = number(query, "replyId");
		JSONObject comment = new JSONObject().put("commentId", id).put("threadId", thread > 0 ? thread : id)
				.put("replyTarget", number(query, "replyTarget")).put("sid", number(query, "sid")).put("uid", me.getLong("uid"))
				.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())).put("content", content)
				.put("pictures", new JSONArray()).put("approvalCount", 0).put("approvedBy", new JSONArray());
		server.state.getJSONArray("comments").put(comment);
		reply.put("comment", commentJson(server, comment, me));
	}

	/** Approves a comment once per user. */
	private static void commentApproval(StandInServer server, Map<String, String> query, JSONObject reply) throws Exception {
		JSONObject me = login(server, query, reply);
		JSONObject comment = me == null ? null : comment(server, query, reply);
		if (comment == null)
			return;
		JSONArray by = comment.getJSONArray("approvedBy");
		for (int i = 0; i < by.length(); i++)
			if (by.getLong(i) == me.getLong("uid")) {
				fail(reply, "您已经赞过了");
				return;
			}
		by.put(me.getLong("uid"));
		comment.put("approvalCount", comment.getInt("approvalCount") + 1);
		reply.getJSONObject("StatusInfo").put("message", "点赞成功");
	}

	/** Deletes a comment that the user wrote. */
	private static void commentDelete(StandInServer server, Map<String, String> query, JSONObject reply) throws Exception {
		JSONObject me = login(server, query, reply);
		JSONObject comment = me == null ? null : comment(server, query, reply);
		if (comment == null)
			return;
		if (comment.getLong("uid") != me.getLong("uid")) {
			fail(reply, "只能删除自己的评论");
			return;
		}
		JSONArray comments = server.state.getJSONArray("comments");
		for (int i = 0; i < comments.length(); i++)
			if (comments.getJSONObject(i) == comment)
				comments.remove(i);
		reply.getJSONObject("StatusInfo").put("message", "删除成功");
	}

	/** What the people whom the user follows have done, newest first. */
	private static void friendDynamic(StandInServer server, Map<String, String> query, JSONObject reply) throws Exception {
		JSONObject me = login(server, query, reply);
		if (me == null)
			return;
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject entry : list(server, "dynamics"))
			if (follows(server, me.getLong("uid"), entry.getLong("uid")))
				rows.add(0, entry);
		JSONArray items = new JSONArray();
		int[] paging = page(query, rows.size());
		for (int i = paging[2]; i < paging[3]; i++) {
			JSONObject user = person(server, rows.get(i).getLong("uid"));
			items.put(new JSONObject(rows.get(i).toString()).put("nickname", user.getString("nickname"))
					.put("avatarUrl", user.getString("avatarUrl")));
		}
		reply.put("items", items);
		reply.put("pageInfo", new JSONObject().put("current", paging[0]).put("total", paging[1]));
	}

	/** The home page of user "hpUid", or of the logged-in user. */
	private static void homePage(StandInServer server, Map<String, String> query, JSONObject reply) throws Exception {
		JSONObject me = server.user(query);
		long uid = query.containsKey("hpUid") ? number(query, "hpUid") : me == null ? 0 : me.getLong("uid");
		JSONObject user = person(server, uid);
		if (user == null) {
			fail(reply, me == null && !query.containsKey("hpUid") ? "请先登录" : "用户不存在");
			return;
		}
		reply.put("account", new JSONObject().put("userId", String.valueOf(uid)).put("nickname", user.getString("nickname"))
				.put("avatarUrl", user.getString("avatarUrl")).put("intro", user.getString("intro")));
		int fans = 0, following = 0;
		for (JSONObject follow : list(server, "follows")) {
			fans += follow.getLong("uid") == uid ? 1 : 0;
			following += follow.getLong("fan") == uid ? 1 : 0;
		}
		reply.put("fansCount", fans).put("followCount", following);
		reply.put("followed", me != null && follows(server, me.getLong("uid"), uid));
		reply.put("banners", user.getJSONArray("banners"));
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject row : list(server, "homeRows"))
			if (row.getLong("uid") == uid)
				rows.add(row);
		int[] paging = page(query, rows.size());
		reply.put("items", new JSONArray(rows.subList(paging[2], paging[3])));
	}

	/** The user follows user "uid"; the data is uid's new follower count. */
	private static void userFollow(StandInServer server, Map<String, String> query, JSONObject reply) throws Exception {
		JSONObject me = login(server, query, reply);
		if (me == null)
			return;
		long uid = number(query, "uid");
		if (uid == me.getLong("uid")) {
			fail(reply, "不能关注自己");
		} else if (person(server, uid) == null) {
			fail(reply, "用户不存在");
		} else if (follows(server, me.getLong("uid"), uid)) {
			fail(reply, "已经关注过了");
		} else {
			server.state.getJSONArray("follows").put(new JSONObject().put("fan", me.getLong("uid")).put("uid", uid));
			int fans = 0;
			for (JSONObject follow : list(server, "follows"))
				fans += follow.getLong("uid") == uid ? 1 : 0;
			reply.put("data", String.valueOf(fans));
		}
	}

	/** The user's name and avatar, and the centre's modules. */
	private static void userCenter(StandInServer server, Map<String, String> query, JSONObject reply) throws Exception {
		JSONObject me = login(server, query, reply);
		if (me == null)
			return;
		JSONObject user = person(server, me.getLong("uid"));
		reply.put("centerInfo", new JSONObject().put("nickname", user.getString("nickname")).put("avatarUrl", user.getString("avatarUrl"))
				.put("group", new JSONObject().put("title", "常用功能").put("items", server.state.getJSONArray("centerModules"))));
	}

	/** How many of the user's orders are in each of the states 2, 3, 4, 5 and 8 (unpaid to returned). */
	private static void orderNumber(StandInServer server, Map<String, String> query, JSONObject reply) throws Exception {
		JSONObject me = login(server, query, reply);
		if (me == null)
			return;
		String[] names = { "firstCount", "secondCount", "thirdCount", "fourthCount", "fifthCount" };
		int[] states = { 2, 3, 4, 5, 8 };
		for (int i = 0; i < names.length; i++) {
			int n = 0;
			for (JSONObject order : list(server, "orders"))
				n += order.getLong("uid") == me.getLong("uid") && order.getInt("status") == states[i] ? 1 : 0;
			reply.put(names[i], n);
		}
	}

	/** A comment as the app reads it, with its author and whether viewer may delete it. */
	private static JSONObject commentJson(StandInServer server, JSONObject comment, JSONObject viewer) throws Exception {
		JSONObject author = person(server, comment.getLong("uid"));
		return new JSONObject(comment.toString()).put("nickname", author.getString("nickname"))
				.put("avatarUrl", author.getString("avatarUrl")).put("gender", author.getInt("gender"))
				.put("removable", viewer != null && viewer.getLong("uid") == comment.getLong("uid"));
	}

	/** The comment "commentId", or null with a failure in reply. */
	private static JSONObject comment(StandInServer server, Map<String, String> query, JSONObject reply) throws Exception {
		for (JSONObject comment : list(server, "comments"))
			if (comment.getLong("commentId") == number(query, "commentId"))
				return comment;
		fail(reply, "评论不存在");
		return null;
	}

	/** The user uid with their profile, or null. */
	private static JSONObject person(StandInServer server, long uid) throws Exception {
		for (JSONObject user : list(server, "users"))
			if (user.getLong("uid") == uid) {
				for (JSONObject profile : list(server, "profiles"))
					if (profile.getLong("uid") == uid)
						return new JSONObject(profile.toString()).put("nickname", user.getString("nickname"));
				// a new user has no profile entry: the plain one that their data implies
				return new JSONObject().put("uid", uid).put("avatarUrl", "avatar" + uid).put("gender", 0).put("intro", "")
						.put("banners", new JSONArray()).put("nickname", user.getString("nickname"));
			}
		return null;
	}

	private static boolean follows(StandInServer server, long fan, long uid) throws Exception {
		for (JSONObject follow : list(server, "follows"))
			if (follow.getLong("fan") == fan && follow.getLong("uid") == uid)
				return true;
		return false;
	}

	/** The logged-in user, or null with "log in first" in reply. */
	private static JSONObject login(StandInServer server, Map<String, String> query, JSONObject reply) throws Exception {
		JSONObject me = server.user(query);
		if (me == null)
			fail(reply, "请先登录");
		return me;
	}

	/** Of n rows: the page asked for, the page count, and the page's first and end row. */
	private static int[] page(Map<String, String> query, int n) {
		int size = Math.max(1, (int) number(query, "PageSize"));
		int pages = Math.max(1, (n + size - 1) / size);
		int current = Math.min(Math.max(1, (int) number(query, "CurrentPage")), pages);
		return new int[] { current, pages, Math.min(n, (current - 1) * size), Math.min(n, current * size) };
	}

	private static long number(Map<String, String> query, String key) {
		try {
			return Long.parseLong(query.get(key));
		} catch (Exception e) {
			return 0;
		}
	}

	private static List<JSONObject> list(StandInServer server, String key) throws Exception {
		JSONArray array = server.state.getJSONArray(key);
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < array.length(); i++)
			list.add(array.getJSONObject(i));
		return list;
	}
}
