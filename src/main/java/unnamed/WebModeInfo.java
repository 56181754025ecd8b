/*
 * Reads a web-mode page's display settings from a node and resolves the page's address.
 */
package unnamed;

import android.content.Context;

import java.io.Serializable;

/** How a web-mode page is shown: its address, full screen, orientation, toolbar and float buttons. */
public class WebModeInfo implements Serializable {
	public String url = "";
	public boolean fullScreen;
	public boolean landscape;
	public boolean portrait;
	public boolean toolbarEnabled;
	public boolean useFloatButtons;

	public WebModeInfo(Context context, HttpHelper node) {
		// A value starting with "/" gets the base URL from ServerConfig put in front of it, so
		// "/page" becomes the base followed by "/page"; full addresses and empty values are kept
		// as they are.
		url = node.getString("url");
		// a path on the app's server
		if (url.startsWith("/"))
			url = ServerConfig.getBaseUrl(context, "") + url;
		fullScreen = node.getBoolean("fullScreen");
		landscape = node.getBoolean("landscape");
		portrait = node.getBoolean("portrait");
		toolbarEnabled = node.getBoolean("toolbarEnabled");
		useFloatButtons = node.getBoolean("useFloatButtons");
	}
}
