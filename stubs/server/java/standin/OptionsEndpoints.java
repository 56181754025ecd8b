package standin;

import org.json.JSONObject;

/** The options list's calls: the update check and the logout. */
final class OptionsEndpoints {
	static void register(StandInServer server) {
		server.register("/utility/Update", (s, query, reply) -> {
			JSONObject update = s.state.getJSONObject("update");
			String version = query.getOrDefault("Version", "");
			if (version.isEmpty()) {
				StandInServer.fail(reply, "缺少版本号");
			} else if (compare(update.getString("version"), version) <= 0) {
				StandInServer.fail(reply, "已是最新版本");
			} else {
				reply.put("updateTime", update.getString("updateTime"));
				reply.put("description", update.getString("description"));
				reply.put("downloadUrl", update.getString("downloadUrl"));
			}
		});
		server.register("/weshop/login/WsUserLogout", (s, query, reply) -> {
			JSONObject user = s.user(query);
			if (user == null) {
				StandInServer.fail(reply, "您还没有登录");
				return;
			}
			// The old login string no longer logs in.
			user.put("loginstr", "u" + user.getInt("uid") + "-" + Long.toHexString(System.nanoTime()));
		});
	}

	/** Compares dotted versions part by part: negative when a is older than b. */
	static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.parseInt(i < x.length ? x[i] : "0") - Integer.parseInt(i < y.length ? y[i] : "0");
			if (d != 0)
				return d;
		}
		return 0;
	}
}
