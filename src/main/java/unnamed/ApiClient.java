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

	/** The sub-regions of region parentId; the provinces are under 1. */
	public static CityListResult getCityList(Context context, int parentId) throws Exception {
		return new CityListResult(HttpHelper.request(context, ServerConfig.getBaseUrl(context, "") + "/weshop/user/WsAreaList."
				+ ServerConfig.extension + "?ParentID=" + parentId + ServerConfig.getCommonParams(context), 0, true, false));
	}

	/** The logged-in user's receiver addresses. */
	public static ReceiverListResult getReceiverList(Context context) throws Exception {
		return new ReceiverListResult(HttpHelper.request(context, ServerConfig.getBaseUrl(context, "") + "/weshop/user/WsReceiverList."
				+ ServerConfig.extension + "?" + ServerConfig.getCommonParams(context), 0, false, false));
	}

	/** Saves the changes of an existing receiver address. */
	public static ApiResult saveReceiver(Context context, ReceiverInfo info) throws Exception {
		String url = ServerConfig.getBaseUrl(context, "") + "/weshop/user/WsReceiverEdit." + ServerConfig.extension + "?ReceiverID=" + info.id
				+ "&Province=" + info.provinceId + "&City=" + info.cityId + "&District=" + info.districtId
				+ "&postCode=" + Uri.encode(info.postCode) + "&address=" + Uri.encode(info.address)
				+ "&receiverName=" + Uri.encode(info.receiverName) + "&mobileNumber=" + Uri.encode(info.mobileNumber)
				+ "&areaCode=" + Uri.encode(info.areaCode) + "&phoneNumber=" + Uri.encode(info.phoneNumber)
				+ "&phoneExt=" + Uri.encode(info.phoneExt) + "&IsDefault=" + info.isDefault + ServerConfig.getCommonParams(context);
		return new ApiResult(HttpHelper.request(context, url, 0, false, false).getChild("StatusInfo"));
	}

	public static ApiResult deleteReceiver(Context context, ReceiverInfo info) throws Exception {
		return new ApiResult(HttpHelper.request(context, ServerConfig.getBaseUrl(context, "") + "/weshop/user/WsReceiverDel."
				+ ServerConfig.extension + "?ReceiverID=" + info.id + ServerConfig.getCommonParams(context), 0, false, false).getChild("StatusInfo"));
	}

	/** A page of the logged-in user's orders; actionParam is the filter ("FilterType=N"). */
	public static MyOrderInfo getMyOrders(Context context, String actionParam, int pageSize, int page) throws Exception {
		return new MyOrderInfo(HttpHelper.request(context, ServerConfig.getBaseUrl(context, "") + "/weshop/order/WsMyOrderList."
				+ ServerConfig.extension + "?" + actionParam + "&PageSize=" + pageSize + "&CurrentPage=" + page
				+ ServerConfig.getCommonParams(context), 0, false, false));
	}

	/** One order of the logged-in user; actionParam names it ("OID=N"). */
	public static OrderDetailData getOrderDetail(Context context, String actionParam) throws Exception {
		return new OrderDetailData(HttpHelper.request(context, ServerConfig.getBaseUrl(context, "") + "/weshop/order/WsOrderDetail."
				+ ServerConfig.extension + "?" + actionParam + ServerConfig.getCommonParams(context), 0, false, false));
	}

	/** The parcels of an order and the events of one of them; actionParam names them ("OID=N&Parcel=M"). */
	public static LogisticResult getLogistic(Context context, String actionParam) throws Exception {
		return new LogisticResult(HttpHelper.request(context, ServerConfig.getBaseUrl(context, "") + "/weshop/order/WsOrderLogistic."
				+ ServerConfig.extension + "?" + actionParam + ServerConfig.getCommonParams(context), 0, false, false));
	}

	/** Posts a comment msg, with the uploaded pictures picIds, on what params names. */
	public static CommentResult submitComment(Context context, long uid, String msg, long replyId, long replyUid, long sid,
			String picIds, String params) throws Exception {
		return new CommentResult(HttpHelper.request(context, ServerConfig.getBaseUrl(context, "") + "/weshop/comment/WsCommentSubmit."
				+ ServerConfig.extension + "?" + params + "&uid=" + uid + "&msg=" + Uri.encode(msg) + "&replyId=" + replyId
				+ "&replyUid=" + replyUid + "&sid=" + sid + "&PicIds=" + Uri.encode(picIds) + ServerConfig.getCommonParams(context), 0, false, false));
	}
}
