/*
 * Static settings shared by every request: the base URL is cached from a resource on first use,
 * and the stored login is appended to each query.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import cn.ralrotra.client3206567.R;

/** Where the app's server is and what every request carries. */
public final class ServerConfig {
	/** The server pages' extension. */
	public static String extension = "aspx";
	/** The saved login, sent with every request. */
	public static String loginString = "";
	/** The server address setting; unset, it is R.string.server_url. */
	public static String serverUrl;

	/** The base URL of server, or of the app's server when server is empty. */
	public static String getBaseUrl(Context context, String server) {
		if (server != null && server.length() > 0)
			return server;
		// Filled once from the resource; a value assigned elsewhere beforehand is used instead.
		if (serverUrl == null)
			serverUrl = context.getString(R.string.server_url);
		return serverUrl;
	}

	/** The query tail that every request ends with, starting with "&". */
	public static String getCommonParams(Context context) {
		// A null login becomes "&loginstr=" with an empty value.
		return "&loginstr=" + Uri.encode(loginString == null ? "" : loginString);
	}
}
