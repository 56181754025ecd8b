package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

import static standin.StandInServer.find;


/**
 * The stand-in's module pages, action groups, web-mode pages, action forms and pictures, on the
 * state's "modulePages", "actionGroups", "webModes", "webPages" and "actionForms".
 */
final class WebEndpoints {
	static void register(StandInServer server) {
		server.register("/app/ModulePage", (s, query, reply) -> {
			JSONObject page = find(s.state.getJSONArray("modulePages"), "id", query.get("ModuleID"));
			if (page == null) {
				fail(reply, "栏目不存在或已下线", new JSONObject().put("title", "打开默认栏目").put("actionType", 1).put("moduleId", 1));
				return;
			}
			// every load is counted, and a page's html can show the count
			page.put("visits", page.optInt("visits") + 1);
			JSONObject out = new JSONObject(page.toString());
			out.put("html", page.optString("html").replace("{visits}", String.valueOf(page.getInt("visits"))));
			// the menu bar loads an entry's icon from its address, a picture of the stand-in
			JSONArray menu = out.optJSONArray("menu");
			for (int i = 0; menu != null && i < menu.length(); i++)
				if (menu.getJSONObject(i).has("iconUrl"))
					menu.getJSONObject(i).put("iconUrl", s.url() + "/files/pic.aspx?id=" + menu.getJSONObject(i).getString("iconUrl"));
			reply.put("ModulePage", out);
		});
		server.register("/app/ActionItems", (s, query, reply) -> {
			JSONObject group = find(s.state.getJSONArray("actionGroups"), "id", query.get("ID"));
			if (group == null)
				fail(reply, "没有可用的操作", null);
			else
				reply.put("ActionGroup", group);
		});
		server.register("/app/WebMode", (s, query, reply) -> {
			JSONObject mode = find(s.state.getJSONArray("webModes"), "id", query.get("SourceID"));
			if (mode == null) {
				fail(reply, "页面不存在", null);
				return;
			}
			reply.put("WebModeInfo", mode);
			if (mode.has("adv"))
				reply.put("AdvInfo", mode.getJSONObject("adv"));
		});
		server.registerFile("/web/Page", "text/html; charset=utf-8", (s, query) -> {
			JSONObject page = find(s.state.getJSONArray("webPages"), "id", query.get("id"));
			return (page == null ? "<html><body>404</body></html>" : page.getString("html")).getBytes("UTF-8");
		});
		server.register("/app/ActionForm", (s, query, reply) -> {
			JSONObject form = find(s.state.getJSONArray("actionForms"), "id", query.get("SourceID"));
			if (form == null)
				fail(reply, "表单不存在", null);
			else
				reply.put("ActionForm", form);
		});
		server.register("/app/ActionFormSubmit", (s, query, reply) -> submit(s, query, reply));
	}

	/** Keeps what the form's fields hold; a form with nothing chosen and nothing written is refused. */
	private static void submit(StandInServer s, Map<String, String> query, JSONObject reply) throws Exception {
		JSONObject form = find(s.state.getJSONArray("actionForms"), "id", query.get("SourceID"));
		if (form == null) {
			fail(reply, "表单不存在", null);
			return;
		}
		JSONObject values = new JSONObject();
		JSONArray rows = form.getJSONArray("rows");
		for (int i = 0; i < rows.length(); i++) {
			String name = rows.getJSONObject(i).optString("name");
			if (name.length() > 0 && query.containsKey(name) && query.get(name).trim().length() > 0)
				values.put(name, query.get(name));
		}
		if (values.length() == 0) {
			fail(reply, "请选择或填写内容后再发送", null);
			return;
		}
		if (!form.has("submissions"))
			form.put("submissions", new JSONArray());
		form.getJSONArray("submissions").put(values);
		reply.put("StatusInfo", StandInServer.status(true, "发送成功，共收到" + form.getJSONArray("submissions").length() + "份反馈"));
	}

	private static void fail(JSONObject reply, String message, JSONObject action) throws Exception {
		JSONObject status = StandInServer.status(false, message);
		if (action != null)
			status.getJSONArray("actions").put(action);
		reply.put("StatusInfo", status);
	}
}
