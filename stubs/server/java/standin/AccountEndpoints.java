package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Random;

import static standin.StandInServer.fail;
import static standin.StandInServer.find;

/**
 * The stand-in's accounts: users with passwords (state "users"), each with the login string that
 * later requests carry; login, register, password and username change, and the phone-code login
 * with the codes it sent (state "phoneCodes").
 */
final class AccountEndpoints {
	private static final Random RANDOM = new Random();

	static void register(StandInServer server) {
		server.register("/passport/UserLogin", (s, query, reply) -> {
			JSONObject user = find(s.state.getJSONArray("users"), "username", query.get("u"));
			if (user == null || !user.getString("password").equals(query.get("p")))
				fail(reply, "用户名或密码错误");
			else
				succeed(reply, "登录成功").put("loginString", user.getString("loginstr"));
		});
		server.register("/passport/UserReg", (s, query, reply) -> {
			String name = query.getOrDefault("u", ""), password = query.getOrDefault("p", "");
			if (name.isEmpty() || password.isEmpty())
				fail(reply, "用户名和密码不能为空");
			else if (find(s.state.getJSONArray("users"), "username", name) != null)
				fail(reply, "该用户名已被注册");
			else {
				newUser(s, name, password);
				succeed(reply, "注册成功，请登录");
			}
		});
		server.register("/passport/UserPswEdit", (s, query, reply) -> {
			JSONObject user = s.user(query);
			if (user == null)
				fail(reply, "请先登录");
			else if (!user.getString("password").equals(query.get("OldPassWord")))
				fail(reply, "原密码错误");
			else if (query.getOrDefault("NewPassWord", "").isEmpty())
				fail(reply, "新密码不能为空");
			else {
				user.put("password", query.get("NewPassWord"));
				succeed(reply, "密码修改成功");
			}
		});
		server.register("/passport/UserNameEdit", (s, query, reply) -> {
			JSONObject user = s.user(query);
			String name = query.getOrDefault("UserName", "");
			JSONObject holder = find(s.state.getJSONArray("users"), "username", name);
			if (user == null)
				fail(reply, "请先登录");
			else if (!user.getString("password").equals(query.get("PassWord")))
				fail(reply, "密码错误");
			else if (name.isEmpty())
				fail(reply, "用户名不能为空");
			else if (holder != null && holder != user)
				fail(reply, "该用户名已被使用");
			else {
				user.put("username", name);
				succeed(reply, "用户名修改成功");
			}
		});
		server.register("/weshop/login/WsUserLoginSendPhoneCode", (s, query, reply) -> {
			String phone = query.getOrDefault("phone", "");
			if (!phone.matches("1\\d{10}")) {
				fail(reply, "手机号码格式不正确");
				return;
			}
			String code = String.format("%06d", RANDOM.nextInt(1000000));
			codes(s).put(phone, code);
			System.out.println("[stand-in] SMS to " + phone + ": " + code);
			succeed(reply, "验证码已发送");
		});
		server.register("/weshop/login/WsUserLoginByPhone", (s, query, reply) -> {
			String phone = query.getOrDefault("phone", "");
			if (!codes(s).optString(phone, "-").equals(query.get("code"))) {
				fail(reply, "验证码错误");
				return;
			}
			codes(s).remove(phone);
			JSONObject user = find(s.state.getJSONArray("users"), "phone", phone);
			if (user == null)
				user = newUser(s, phone, "").put("phone", phone);
			succeed(reply, "登录成功").put("loginString", user.getString("loginstr"));
		});
	}

	private static JSONObject newUser(StandInServer s, String name, String password) throws Exception {
		JSONArray users = s.state.getJSONArray("users");
		int uid = 1;
		for (int i = 0; i < users.length(); i++)
			uid = Math.max(uid, users.getJSONObject(i).getInt("uid") + 1);
		JSONObject user = new JSONObject().put("uid", uid).put("username", name).put("password", password).put("nickname", name)
				.put("loginstr", "u" + uid + "-" + Integer.toHexString(RANDOM.nextInt(0xffffff)));
		users.put(user);
		return user;
	}

	private static JSONObject codes(StandInServer s) throws Exception {
		if (!s.state.has("phoneCodes"))
			s.state.put("phoneCodes", new JSONObject());
		return s.state.getJSONObject("phoneCodes");
	}

	static JSONObject succeed(JSONObject reply, String message) throws Exception {
		reply.put("StatusInfo", StandInServer.status(true, message));
		return reply;
	}
}
