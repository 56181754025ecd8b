package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's server: a small working replacement on 127.0.0.1 and a free port. It
 * serves the pages that the app asks for (the extension is ignored), each reply one JSON object
 * with a "StatusInfo" {success, message, actions}, working on state kept in memory and seeded from
 * standin/seed.json.
 */
public final class StandInServer {
	/** One served page: it reads the query and the state, and fills the reply. */
	public interface Endpoint {
		void handle(StandInServer server, Map<String, String> query, JSONObject reply) throws Exception;
	}

	/** One served file (an image, a media file): its bytes for the query. */
	public interface FileEndpoint {
		byte[] handle(StandInServer server, Map<String, String> query) throws Exception;
	}

	public final JSONObject state;
	/** Each request's path and query, in order. */
	public final List<String> requests = new CopyOnWriteArrayList<String>();
	private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
	private final Map<String, FileEndpoint> files = new HashMap<String, FileEndpoint>();
	private final Map<String, String> fileTypes = new HashMap<String, String>();
	private final HttpServer http;

	public StandInServer() throws Exception {
		state = new JSONObject(read(StandInServer.class.getResourceAsStream("seed.json"), "UTF-8"));
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", this::serve);
		endpoints.put("/app/Index", (server, query, reply) -> reply.put("Home", state.getJSONObject("home")));
		AccountEndpoints.register(this);
		AddressEndpoints.register(this);
		CartEndpoints.register(this);
		PayEndpoints.register(this);
		PushEndpoints.register(this);
		OptionsEndpoints.register(this);
		ContentEndpoints.register(this);
		ListsEndpoints.register(this);
		ShopEndpoints.register(this);
		WebEndpoints.register(this);
		SocialEndpoints.register(this);
		OrderEndpoints.register(this);
		CouponEndpoints.register(this);
		MessageEndpoints.register(this);
	}

	public StandInServer start() {
		http.start();
		return this;
	}

	public void stop() {
		http.stop(0);
	}

	/** The address to put into ServerConfig.serverUrl. */
	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/api";
	}

	public void register(String path, Endpoint endpoint) {
		endpoints.put(path, endpoint);
	}

	public void registerFile(String path, String contentType, FileEndpoint endpoint) {
		files.put(path, endpoint);
		fileTypes.put(path, contentType);
	}

	/** The user whose loginstr the query carries, or null. */
	public JSONObject user(Map<String, String> query) throws Exception {
		JSONArray users = state.getJSONArray("users");
		for (int i = 0; i < users.length(); i++)
			if (users.getJSONObject(i).getString("loginstr").equals(query.get("loginstr")))
				return users.getJSONObject(i);
		return null;
	}

	/**
	 * Takes a new push for the "http" mode's check (PushEndpoints), as PushSocketServer.queue does for
	 * the socket mode; it is numbered after the last one, so that the next check brings it.
	 */
	public synchronized void queue(JSONObject message) throws Exception {
		JSONArray pushes = state.getJSONArray("pushes");
		long last = 0;
		for (int i = 0; i < pushes.length(); i++)
			last = Math.max(last, pushes.getJSONObject(i).getLong("NewLastID"));
		pushes.put(message.put("NewLastID", last + 1));
	}

	public static JSONObject status(boolean success, String message) throws Exception {
		return new JSONObject().put("success", success).put("message", message).put("actions", new JSONArray());
	}

	/** Puts a failed StatusInfo with message into reply. */
	public static void fail(JSONObject reply, String message) throws Exception {
		reply.put("StatusInfo", status(false, message));
	}

	/** The element of array whose key is value, or null. */
	public static JSONObject find(JSONArray array, String key, Object value) throws Exception {
		for (int i = 0; array != null && i < array.length(); i++)
			if (array.optJSONObject(i) != null && String.valueOf(value).equals(array.getJSONObject(i).optString(key)))
				return array.getJSONObject(i);
		return null;
	}

	private void serve(HttpExchange exchange) {
		try {
			String path = exchange.getRequestURI().getPath();
			String raw = exchange.getRequestURI().getRawQuery();
			synchronized (this) {
				requests.add(path + (raw == null ? "" : "?" + raw));
			}
			Map<String, String> query = new LinkedHashMap<String, String>();
			if (raw != null)
				for (String pair : raw.split("&"))
					if (pair.length() > 0) {
						int eq = pair.indexOf('=');
						query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
								eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
					}
			if ("POST".equals(exchange.getRequestMethod())) {
				query.put("Content-Type", String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")));
				query.put("body", read(exchange.getRequestBody(), "ISO-8859-1"));
			}
			if (path.startsWith("/api"))
				path = path.substring(4);
			int dot = path.lastIndexOf('.');
			String name = dot > path.lastIndexOf('/') ? path.substring(0, dot) : path;
			Endpoint endpoint = endpoints.get(name);
			byte[] body;
			if (files.containsKey(name)) {
				synchronized (this) {
					body = files.get(name).handle(this, query);
				}
				exchange.getResponseHeaders().set("Content-Type", fileTypes.get(name));
			} else if (endpoint == null) {
				exchange.sendResponseHeaders(404, -1);
				return;
			} else {
				JSONObject reply = new JSONObject().put("StatusInfo", status(true, ""));
				synchronized (this) {
					endpoint.handle(this, query, reply);
				}
				body = reply.toString().getBytes("UTF-8");
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			}
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				exchange.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
			}
		} finally {
			exchange.close();
		}
	}

	private static String read(InputStream in, String charset) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;)
			out.write(buffer, 0, n);
		in.close();
		return out.toString(charset);
	}
}
