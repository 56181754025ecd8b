package cn.ralrotra.client3206567;

import org.json.JSONObject;

import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.HttpHelper;

/**
 * The web mode's bridge, "zhuievent" to the page's scripts: a page hands the app an action (the
 * ActionItem's JSON) to open.
 */
public class JavascriptInterface {
	private final HtmlModeActivity activity;

	public JavascriptInterface(HtmlModeActivity activity) {
		this.activity = activity;
	}

	/** Opens the action, given as its JSON, on the UI thread. */
	@android.webkit.JavascriptInterface
	public void open(String actionJson) {
		try {
			final ActionItem item = new ActionItem(new HttpHelper(new JSONObject(actionJson)));
			activity.handler.post(new Runnable() {
				public void run() {
					ActionHelper.open(activity, item, null);
				}
			});
		} catch (Exception e) {
			ApiClient.logError("zhuievent", actionJson, e);
		}
	}
}
