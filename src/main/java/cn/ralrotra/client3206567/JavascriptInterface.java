/*
 * Lets the web page's scripts hand the app an action to open, given as the JSON of an ActionItem.
 * The JSON is parsed on the calling bridge thread, and the rest is posted to HtmlModeActivity's
 * handler. There the WebView's current URL is read, as WebView calls must run on the UI thread,
 * and the action opens only while that URL is under the server's base URL. A parse failure is
 * logged under "zhuievent", and nothing opens.
 */
package cn.ralrotra.client3206567;

import org.json.JSONObject;

import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.HttpHelper;
import unnamed.ServerConfig;

/**
 * The web mode's bridge, "zhuievent" to the page's scripts: a page hands the app an action (the
 * ActionItem's JSON) to open.
 */
public class JavascriptInterface {
	private final HtmlModeActivity activity;

	public JavascriptInterface(HtmlModeActivity activity) {
		this.activity = activity;
	}

	/** Opens the action, given as its JSON, on the UI thread, while the page is one of the app's server. */
	@android.webkit.JavascriptInterface
	public void open(String actionJson) {
		try {
			// Parsing before posting means bad JSON is logged here and never reaches the UI
			// thread.
			final ActionItem item = new ActionItem(new HttpHelper(new JSONObject(actionJson)));
			activity.handler.post(new Runnable() {
				public void run() {
					String url = activity.webView.getUrl();
					// The base URL must be followed by "/". A URL that only begins with the same
					// characters, with more host letters after them, does not match.
					if (url != null && url.startsWith(ServerConfig.getBaseUrl(activity, "") + "/"))
						ActionHelper.open(activity, item, null);
				}
			});
		} catch (Exception e) {
			ApiClient.logError("zhuievent", actionJson, e);
		}
	}
}
