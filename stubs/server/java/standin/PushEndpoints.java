package standin;

import org.json.JSONArray;
import org.json.JSONObject;

/** The background check of the "http" push mode: the messages after the last one the app saw. */
final class PushEndpoints {
	static void register(StandInServer server) {
		server.register("/push/CheckNew", (s, query, reply) -> {
			long lastId;
			try {
				lastId = Long.parseLong(query.getOrDefault("LastID", "0"));
			} catch (NumberFormatException e) {
				StandInServer.fail(reply, "参数错误");
				return;
			}
			JSONArray pushes = s.state.getJSONArray("pushes");
			JSONArray news = new JSONArray();
			for (int i = 0; i < pushes.length(); i++) {
				JSONObject push = pushes.getJSONObject(i);
				if (push.getLong("NewLastID") > lastId)
					news.put(push);
			}
			reply.put("News", news);
		});
	}
}
