/*
 * Wraps one JSON object and reads its children by name with getters that fall back to "", 0,
 * false, null or an empty list. getChild and getList hand back new HttpHelpers over nested nodes.
 * The static helpers fetch a url over HttpURLConnection, post multipart uploads and decode images;
 * request and uploadFile parse the reply's UTF-8 bytes into a new HttpHelper. Every network call
 * blocks, so callers must run them off the UI thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.widget.BaseAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Fetches the server's replies and reads them: each reply is one JSON object, and a node of it is
 * an HttpHelper whose children are read by name.
 */
public final class HttpHelper {
	public final JSONObject json;

	public HttpHelper(JSONObject json) {
		this.json = json;
	}

	public HttpHelper(byte[] data) throws Exception {
		// The bytes are decoded as UTF-8 before parsing. A reply that is not a JSON object makes
		// the JSONObject constructor throw.
		this(new JSONObject(new String(data, "UTF-8")));
	}

	/** The parsed reply of url. cacheTime, useCache and the last flag are the callers' hints; every call goes to the server. */
	public static HttpHelper request(Context context, String url, int cacheTime, boolean useCache, boolean flag) throws Exception {
		return new HttpHelper(fetch(context, url, cacheTime, useCache, flag));
	}

	/** The bytes of url's reply; a failed connection or an HTTP error throws. */
	public static byte[] fetch(Context context, String url, int cacheTime, boolean useCache, boolean flag) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Ten seconds to connect and twenty seconds for reads; either timeout throws out of fetch.
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		// The finally disconnects even when reply throws, so a failed request does not keep its
		// connection.
		try {
			return reply(conn, url);
		} finally {
			conn.disconnect();
		}
	}

	/** The bytes of conn's reply; an HTTP error throws. */
	private static byte[] reply(HttpURLConnection conn, String url) throws Exception {
		// Any status but 200, even another 2xx such as 204, throws an IOException naming the code
		// and the url.
		if (conn.getResponseCode() != 200)
			throw new java.io.IOException("HTTP " + conn.getResponseCode() + " " + url);
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		// read returns -1 at the end of the stream, which ends the loop. The whole body is held in
		// memory.
		for (int n; (n = in.read(buffer)) > 0;)
			out.write(buffer, 0, n);
		in.close();
		return out.toByteArray();
	}

	/**
	 * Posts body's fields and files as multipart/form-data to url and returns the parsed reply.
	 * While item's bytes go out, its progress (to 99) is posted to adapter through handler.
	 */
	public static HttpHelper uploadFile(Context context, String url, String body, UploadFile[] files, Handler handler,
			final BaseAdapter adapter, final AlbumItem item) throws Exception {
		// Built from the current time in milliseconds, so each upload gets its own marker between
		// parts.
		String boundary = "----upload" + System.currentTimeMillis();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// body is a url-encoded query string. Worked: "a=1&b=x%20y" gives field a with "1" and
		// field b with "x y". Pairs with no '=' or an empty name (eq of -1 or 0) are dropped.
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + pair.substring(0, eq) + "\"\r\n\r\n"
						+ Uri.decode(pair.substring(eq + 1)) + "\r\n").getBytes("UTF-8"));
		}
		// Each file becomes a part named by its id, with its file name and mime type in the part's
		// headers and its raw bytes as the content.
		for (UploadFile file : files) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.id + "\"; filename=\"" + file.fileName
					+ "\"\r\nContent-Type: " + file.mimeType + "\r\n\r\n").getBytes("UTF-8"));
			out.write(file.data);
			out.write("\r\n".getBytes("UTF-8"));
		}
		// The closing boundary ends with two dashes, which marks the end of the multipart body.
		out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		byte[] data = out.toByteArray();
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		// The whole body is built in memory first, so its exact length is known and fixed-length
		// streaming can announce it up front.
		conn.setFixedLengthStreamingMode(data.length);
		try {
			OutputStream stream = conn.getOutputStream();
			for (int sent = 0; sent < data.length;) {
				int n = Math.min(8192, data.length - sent);
				stream.write(data, sent, n);
				sent += n;
				// Worked: a body of 20000 bytes goes out in chunks of 8192, 8192 and 3616, giving
				// 40, 81 and 99. The last would be 100 but is capped at 99, so full progress is
				// never posted before the reply arrives.
				final int progress = Math.min(99, (int) (sent * 100L / data.length));
				// Each chunk posts its own Runnable, so item and adapter are only touched on the
				// handler's thread.
				handler.post(new Runnable() {
					public void run() {
						item.progress = progress;
						adapter.notifyDataSetChanged();
					}
				});
			}
			stream.close();
			// The reply is read only after the whole body is sent; a status other than 200 throws
			// here.
			return new HttpHelper(reply(conn, url));
		} finally {
			conn.disconnect();
		}
	}

	public static Bitmap loadBitmap(Context context, String url) throws Exception {
		// The hint arguments have no effect in fetch. decodeByteArray returns null when the bytes
		// are not an image it can decode.
		byte[] data = fetch(context, url, 0, true, false);
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	/** The child object under name, or null when there is none. */
	public HttpHelper getChild(String name) {
		// optJSONObject also gives null when the value under name exists but is not an object.
		JSONObject child = json.optJSONObject(name);
		return child == null ? null : new HttpHelper(child);
	}

	/** The objects of the array under name; empty when there is none. */
	public ArrayList<HttpHelper> getList(String name) {
		ArrayList<HttpHelper> list = new ArrayList<HttpHelper>();
		JSONArray array = json.optJSONArray(name);
		for (int i = 0; array != null && i < array.length(); i++)
			list.add(new HttpHelper(array.optJSONObject(i)));
		return list;
	}

	/** The strings of the array under name; empty when there is none. */
	public ArrayList<String> getStrings(String name) {
		ArrayList<String> list = new ArrayList<String>();
		JSONArray array = json.optJSONArray(name);
		for (int i = 0; array != null && i < array.length(); i++)
			list.add(array.optString(i));
		return list;
	}

	public String getString(String name) {
		// A missing key gives "", never null; a number or boolean comes back in its string form.
		return json.optString(name, "");
	}

	public int getInt(String name) {
		// A missing or non-numeric value gives 0; a numeric string is converted.
		return json.optInt(name);
	}

	public long getLong(String name) {
		return json.optLong(name);
	}

	public boolean getBoolean(String name) {
		// A missing value gives false; the strings "true" and "false" are accepted as well.
		return json.optBoolean(name);
	}
}
