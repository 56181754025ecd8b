package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * The stand-in's regions (state "regions": provinces under 1, their cities and districts) and each
 * user's receiver addresses (state "receivers", by uid).
 */
final class AddressEndpoints {
	static void register(StandInServer server) {
		server.register("/weshop/user/WsAreaList", (s, query, reply) -> {
			JSONArray cities = new JSONArray();
			JSONArray regions = s.state.getJSONArray("regions");
			for (int i = 0; i < regions.length(); i++)
				if (String.valueOf(regions.getJSONObject(i).getInt("parentId")).equals(query.get("ParentID")))
					cities.put(new JSONObject().put("id", regions.getJSONObject(i).getInt("id")).put("name", regions.getJSONObject(i).getString("name")));
			reply.put("cities", cities);
		});
		server.register("/weshop/user/WsReceiverList", (s, query, reply) -> {
			JSONObject user = s.user(query);
			if (user == null) {
				StandInServer.fail(reply, "请先登录");
				return;
			}
			JSONArray mine = new JSONArray();
			JSONArray receivers = s.state.getJSONArray("receivers");
			for (int i = 0; i < receivers.length(); i++)
				if (receivers.getJSONObject(i).getInt("uid") == user.getInt("uid"))
					mine.put(receivers.getJSONObject(i));
			reply.put("receivers", mine);
		});
		server.register("/weshop/user/WsReceiverAdd", (s, query, reply) -> {
			JSONObject user = s.user(query);
			JSONArray receivers = s.state.getJSONArray("receivers");
			int id = 1;
			for (int i = 0; i < receivers.length(); i++)
				id = Math.max(id, receivers.getJSONObject(i).getInt("id") + 1);
			JSONObject receiver = new JSONObject().put("id", id);
			if (user == null)
				StandInServer.fail(reply, "请先登录");
			else if (fill(s, receiver.put("uid", user.getInt("uid")), query, reply)) {
				receivers.put(receiver);
				AccountEndpoints.succeed(reply, "收货地址已保存").put("receiverId", id);
			}
		});
		server.register("/weshop/user/WsReceiverEdit", (s, query, reply) -> {
			JSONObject receiver = own(s, query, reply);
			if (receiver != null && fill(s, receiver, query, reply))
				AccountEndpoints.succeed(reply, "收货地址已修改");
		});
		server.register("/weshop/user/WsReceiverDel", (s, query, reply) -> {
			JSONObject receiver = own(s, query, reply);
			if (receiver == null)
				return;
			JSONArray receivers = s.state.getJSONArray("receivers");
			for (int i = receivers.length() - 1; i >= 0; i--)
				if (receivers.getJSONObject(i) == receiver)
					receivers.remove(i);
			AccountEndpoints.succeed(reply, "收货地址已删除");
		});
	}

	/** The logged-in user's receiver ReceiverID, or null with the failure in reply. */
	private static JSONObject own(StandInServer s, Map<String, String> query, JSONObject reply) throws Exception {
		JSONObject user = s.user(query);
		JSONArray receivers = s.state.getJSONArray("receivers");
		for (int i = 0; user != null && i < receivers.length(); i++) {
			JSONObject receiver = receivers.getJSONObject(i);
			if (receiver.getInt("uid") == user.getInt("uid") && String.valueOf(receiver.getInt("id")).equals(query.get("ReceiverID")))
				return receiver;
		}
		StandInServer.fail(reply, user == null ? "请先登录" : "收货地址不存在");
		return null;
	}

	/** Sets receiver from the query; false, with the failure in reply, when the region or a field is wrong. */
	private static boolean fill(StandInServer s, JSONObject receiver, Map<String, String> query, JSONObject reply) throws Exception {
		JSONObject district = region(s, query.get("District"));
		JSONObject city = region(s, query.get("City"));
		JSONObject province = region(s, query.get("Province"));
		if (district == null || city == null || province == null || district.getInt("parentId") != city.getInt("id")
				|| city.getInt("parentId") != province.getInt("id") || province.getInt("parentId") != 1) {
			StandInServer.fail(reply, "请选择所在地区");
			return false;
		}
		for (String key : new String[] { "address", "receiverName", "mobileNumber", "postCode" })
			if (query.getOrDefault(key, "").isEmpty()) {
				StandInServer.fail(reply, "请填写完整的收货信息");
				return false;
			}
		for (String key : new String[] { "address", "receiverName", "mobileNumber", "postCode", "areaCode", "phoneNumber", "phoneExt" })
			receiver.put(key, query.getOrDefault(key, ""));
		receiver.put("provinceId", province.getInt("id")).put("cityId", city.getInt("id")).put("districtId", district.getInt("id"))
				.put("province", province.getString("name")).put("city", city.getString("name")).put("district", district.getString("name"))
				.put("fullAddress", province.getString("name") + " " + city.getString("name") + " " + district.getString("name") + " "
						+ query.get("address"));
		boolean isDefault = "true".equals(query.get("IsDefault"));
		JSONArray receivers = s.state.getJSONArray("receivers");
		for (int i = 0; isDefault && i < receivers.length(); i++)
			if (receivers.getJSONObject(i).getInt("uid") == receiver.getInt("uid"))
				receivers.getJSONObject(i).put("isDefault", false);
		receiver.put("isDefault", isDefault);
		return true;
	}

	private static JSONObject region(StandInServer s, String id) throws Exception {
		JSONArray regions = s.state.getJSONArray("regions");
		for (int i = 0; i < regions.length(); i++)
			if (String.valueOf(regions.getJSONObject(i).getInt("id")).equals(id))
				return regions.getJSONObject(i);
		return null;
	}
}
