package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;

/** The app's calls to its server, and the small helpers that the screens share. */
public class ApiClient {
	private static long sessionStart;

	public static void log(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void logError(String tag, String msg, Exception e) {
		Log.e(tag, String.valueOf(msg), e);
	}

	/** Analytics by the app's own count (statmode "2"): a session is the time an activity is in front. */
	public static void initSession(Activity activity) {
		log("Session", "init " + activity.getClass().getSimpleName());
	}

	public static void startSession(Activity activity) {
		sessionStart = SystemClock.elapsedRealtime();
	}

	public static void stopSession(Activity activity) {
		log("Session", activity.getClass().getSimpleName() + " " + (SystemClock.elapsedRealtime() - sessionStart) + " ms");
	}

	public static void showDialog(Activity activity, String title, String msg, int iconRes) {
		new AlertDialog.Builder(activity).setIcon(iconRes).setTitle(title).setMessage(msg)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	public static ProgressDialog showProgressDialog(Activity activity, String title, String msg, boolean cancelable) {
		return ProgressDialog.show(activity, title, msg, true, cancelable);
	}

	/** The URL of the image src, an absolute URL or a file id on the server, sized to w by h. */
	public static String getImageUrl(Context context, String src, int w, int h) {
		if (src == null || src.length() == 0 || src.startsWith("http://") || src.startsWith("https://"))
			return src;
		return ServerConfig.getBaseUrl(context, "") + "/files/pic." + ServerConfig.extension + "?id=" + Uri.encode(src)
				+ "&w=" + w + "&h=" + h;
	}

	public static String getImageUrl(Context context, String src, int size) {
		return getImageUrl(context, src, size, size);
	}

	public static String getThumbnailUrl(Context context, String path, int w, int h) {
		return getImageUrl(context, path, w, h);
	}

	/** The module page moduleId of the server, with the query params. */
	public static ModulePage loadModulePage(Context context, int moduleId, String params) throws Exception {
		return new ModulePage(HttpHelper.request(context, ServerConfig.getBaseUrl(context, "") + "/app/ModulePage."
				+ ServerConfig.extension + "?ModuleID=" + moduleId + "&" + params + ServerConfig.getCommonParams(context), 0, false, false));
	}

	/**
	 * What a link in a page asks for: "action:N" names an action of the page, "actionitems:N" the
	 * server's action group N, which opens; mailto:, geo: and tel: go to the system; web links load
	 * in the web view.
	 */
	public static UrlAction handleUrl(Context context, String url) {
		UrlAction action = new UrlAction();
		action.url = url;
		if (url.startsWith("actionitems:")) {
			action.type = UrlActionType.ACTIONGROUP;
			action.value = url.substring("actionitems:".length());
			ActionGroupTask.open(context, action.value);
		} else if (url.startsWith("action:")) {
			action.type = UrlActionType.ACTION;
			action.value = url.substring("action:".length());
		} else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
			try {
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (Exception e) {
				logError("handleUrl", url, e);
			}
		} else {
			action.openInWebView = true;
			action.isOrgUrl = url.startsWith(ServerConfig.getBaseUrl(context, ""));
		}
		return action;
	}
}
