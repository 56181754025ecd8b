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

	/** The parsed reply of the server page path ("/weshop/item/WsCommentList") to query, which starts with "&" or is empty. */
	private static HttpHelper call(Context context, String path, String query) throws Exception {
		return HttpHelper.request(context, ServerConfig.getBaseUrl(context, "") + path + "." + ServerConfig.extension + "?"
				+ query + ServerConfig.getCommonParams(context), 0, false, false);
	}

	/** Page page of the comments that query ("&uid=..&sid=..", "&self=1" for the user's own) selects. */
	public static CommentListResult fetchComments(Context context, String query, int page, int size) throws Exception {
		return new CommentListResult(call(context, "/weshop/item/WsCommentList", "&CurrentPage=" + page + "&PageSize=" + size + query));
	}

	/** Posts text on subject sid of user uid; a reply names the thread and the comment that it answers. */
	public static CommentPostResult postComment(Context context, long uid, String text, long replyId, long replyTarget, long sid,
			String picIds, String extra) throws Exception {
		return new CommentPostResult(call(context, "/weshop/item/WsCommentAdd", "&uid=" + uid + "&sid=" + sid + "&content="
				+ Uri.encode(text) + "&replyId=" + replyId + "&replyTarget=" + replyTarget + "&PicIds=" + Uri.encode(picIds)
				+ "&extra=" + Uri.encode(extra)));
	}

	public static ApiResult deleteComment(Context context, long commentId) throws Exception {
		return new ApiResult(call(context, "/weshop/item/WsCommentDelete", "&commentId=" + commentId).getChild("StatusInfo"));
	}

	/** Page page of what the people that the user follows have done. */
	public static FriendDynamicList getFriendDynamics(Context context, int page, int size) throws Exception {
		return new FriendDynamicList(call(context, "/weshop/user/WsFriendDynamic", "&CurrentPage=" + page + "&PageSize=" + size));
	}

	/** The home page of the user that actionParam ("&hpUid=..") names, or of the logged-in user. */
	public static HomePageResult getHomePage(Context context, String actionParam, int page, int size) throws Exception {
		return new HomePageResult(call(context, "/weshop/user/WsHomePage", "&CurrentPage=" + page + "&PageSize=" + size + actionParam));
	}

	/** Follows user userId; the data is their new follower count. */
	public static QueryResult fetchAccountInfo(Context context, String userId) throws Exception {
		return new QueryResult(call(context, "/weshop/user/WsUserFollow", "&uid=" + Uri.encode(userId)));
	}

	public static UserCenterResult getUserCenter(Context context) throws Exception {
		return new UserCenterResult(call(context, "/weshop/user/WsUserCenter", ""));
	}

	/** Page page of the user's orders that actionParam ("FilterType=n") selects. */
	public static MyOrderInfo getMyOrders(Context context, String actionParam, int size, int page) throws Exception {
		return new MyOrderInfo(call(context, "/weshop/order/WsOrderList", "&PageSize=" + size + "&CurrentPage=" + page + "&" + actionParam));
	}
}
