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

	/**
	 * What a link in a page asks for: "action:N" and "actionitems:N" name an action or an action
	 * group of the page; mailto:, geo: and tel: go to the system; web links load in the web view.
	 */
	public static UrlAction handleUrl(Context context, String url) {
		UrlAction action = new UrlAction();
		action.url = url;
		if (url.startsWith("actionitems:")) {
			action.type = UrlActionType.ACTIONGROUP;
			action.value = url.substring("actionitems:".length());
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

	/** The parsed reply of the server's page path (without its extension) called with query. */
	private static HttpHelper call(Context context, String path, String query) throws Exception {
		return HttpHelper.request(context, ServerConfig.getBaseUrl(context, "") + path + "." + ServerConfig.extension + "?" + query
				+ ServerConfig.getCommonParams(context), 0, false, false);
	}

	/** One page of the shops near the user, in district areaId (0 for all) and matching keyword. */
	public static ShopListResult getShopList(Context context, int areaId, String keyword, int page, int pageSize) throws Exception {
		return new ShopListResult(call(context, "/weshop/shoploc/wslocs", "areaId=" + areaId + "&keywords=" + Uri.encode(keyword)
				+ "&CurrentPage=" + page + "&PageSize=" + pageSize));
	}

	/** The detail page of the product that the action parameter names. */
	public static ShopDetail getItemDetail(Context context, String actionParam) throws Exception {
		return new ShopDetail(call(context, "/weshop/item/wsitemdetail", actionParam));
	}

	/** Runs a product's query action (adding or removing a favourite), given its parameter. */
	public static QueryResult fetchQuery(Context context, String actionParam) throws Exception {
		return new QueryResult(call(context, "/weshop/item/WsFavorite", actionParam));
	}

	/** Posts a comment on product itemId; a reply names the comment and the author it answers. */
	public static SearchResult postComment(Context context, long itemId, String text, long replyCommentId, long replyAuthorId) throws Exception {
		return new SearchResult(call(context, "/weshop/item/WsCommentAdd", "ItemID=" + itemId + "&Content=" + Uri.encode(text)
				+ "&ReplyID=" + replyCommentId + "&ReplyUID=" + replyAuthorId));
	}

	/** Deletes the user's own comment. */
	public static ApiResult deleteComment(Context context, long commentId) throws Exception {
		return new ApiResult(call(context, "/weshop/item/WsCommentDel", "commentId=" + commentId).getChild("StatusInfo"));
	}
}
