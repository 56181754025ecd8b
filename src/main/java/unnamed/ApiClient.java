/*
 * Builds the app's server requests and wraps each parsed reply in a result type. Almost every call
 * goes through get, which joins the base URL from ServerConfig, a page path, the configured
 * extension, the caller's query and the common params, then asks HttpHelper for the parsed reply.
 * loadContentShow builds its own address so that it can use the item's cache time. Action calls
 * read the reply's "StatusInfo" child into an ApiResult. The session methods share one start time,
 * so startSession must run before stopSession for the logged time to mean anything.
 */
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
	/**
	 * Elapsed-realtime mark of the last startSession. It is shared by all activities, so a second
	 * start before a stop overwrites it.
	 */
	private static long sessionStart;

	public static void log(String tag, String msg) {
		// String.valueOf turns a null msg into the text "null" before it reaches Log.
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
		// elapsedRealtime counts through deep sleep and ignores changes to the wall clock, so the
		// measured time is not moved by the user setting the clock.
		sessionStart = SystemClock.elapsedRealtime();
	}

	public static void stopSession(Activity activity) {
		// Logs the time since the last start, e.g. a start at 10000 ms and a stop at 12500 ms log
		// 2500 ms. With no earlier start the mark is 0, and the whole uptime is logged.
		log("Session", activity.getClass().getSimpleName() + " " + (SystemClock.elapsedRealtime() - sessionStart) + " ms");
	}

	public static ShopCartListInfo getShopCart(Context context) throws Exception {
		return new ShopCartListInfo(get(context, "", "/weshop/order/WsShopCartList", ""));
	}

	/** The user's default receiver; null when there is none. */
	public static ReceiverInfo getDefaultReceiver(Context context) throws Exception {
		HttpHelper node = get(context, "", "/weshop/user/WsReceiverDefault", "");
		// getChild is called twice: once to test that the node exists and once to wrap it.
		return node.getChild("Receiver") == null ? null : new ReceiverInfo(node.getChild("Receiver"));
	}

	public static void showDialog(Activity activity, String title, String msg, int iconRes) {
		// The OK button has no listener, so all it does is close the dialog.
		new AlertDialog.Builder(activity).setIcon(iconRes).setTitle(title).setMessage(msg)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	public static ProgressDialog showProgressDialog(Activity activity, String title, String msg, boolean cancelable) {
		// Indeterminate progress dialog; the caller keeps the returned dialog and dismisses it.
		return ProgressDialog.show(activity, title, msg, true, cancelable);
	}

	/** The URL of the image src, an absolute URL or a file id on the server, sized to w by h. */
	public static String getImageUrl(Context context, String src, int w, int h) {
		if (src == null || src.length() == 0 || src.startsWith("http://") || src.startsWith("https://"))
			return src;
		// Any other source is taken as a server file id, e.g. src "123" with w 100 and h 80 gives
		// the base URL + "/files/pic.<ext>?id=123&w=100&h=80".
		return ServerConfig.getBaseUrl(context, "") + "/files/pic." + ServerConfig.extension + "?id=" + Uri.encode(src)
				+ "&w=" + w + "&h=" + h;
	}

	public static String getImageUrl(Context context, String src, int size) {
		// Square size: w and h both take size.
		return getImageUrl(context, src, size, size);
	}

	public static String getThumbnailUrl(Context context, String path, int w, int h) {
		// Same URL as getImageUrl, so path follows the same rule: an absolute URL or a file id.
		return getImageUrl(context, path, w, h);
	}

	/** The module page moduleId of the server, with the query params. */
	public static ModulePage loadModulePage(Context context, int moduleId, String params) throws Exception {
		// params follows a fixed "&", so pass it without a leading "&".
		return new ModulePage(get(context, "", "/app/ModulePage", "ModuleID=" + moduleId + "&" + params));
	}

	/**
	 * A content item by module and item id, or by url (a "Jump.aspx?" link) when one is given: an
	 * article's page (page, noOptimize, navId, screenWidth shape it), a commodity or a person detail.
	 * noCache asks the server for a fresh copy.
	 */
	public static ItemProvider loadContentShow(Context context, int moduleId, int itemId, String url, String param, int page,
			int noOptimize, String navId, String refresh, int screenWidth, ActionItem item, boolean noCache) throws Exception {
		// url and navId are encoded, and null becomes empty; refresh goes in as given. param
		// passes through queryTail, so it starts with "&", and the common params come last.
		String address = ServerConfig.getBaseUrl(context, "") + "/content/ContentShow." + ServerConfig.extension + "?ModuleID="
				+ moduleId + "&ItemID=" + itemId + "&Url=" + Uri.encode(url == null ? "" : url) + "&Page=" + page
				+ "&NoOptimize=" + noOptimize + "&NavID=" + Uri.encode(navId == null ? "" : navId) + "&Refresh=" + refresh
				+ "&ScreenWidth=" + screenWidth + queryTail(param) + ServerConfig.getCommonParams(context);
		// Unlike get, this uses the item's cacheTime and passes !noCache as the cache flag. item
		// must not be null.
		return new ItemProvider(HttpHelper.request(context, address, item.cacheTime, !noCache, false));
	}

	/** A post with one page of its comments, or of its reposts when reposts is set. */
	public static WeiboDetailResult getWeiboDetail(Context context, int weiboId, int page, boolean reposts) throws Exception {
		// Repost is sent as 1 for reposts and 0 for comments.
		return new WeiboDetailResult(get(context, "", "/weibo/WeiboDetail", "WeiboID=" + weiboId + "&Page=" + page + "&Repost=" + (reposts ? 1 : 0)));
	}

	/** param as the rest of a query: "" or starting with "&". */
	private static String queryTail(String param) {
		// e.g. "a=1" gives "&a=1", "&a=1" stays as it is, and null or "" gives "".
		if (param == null || param.length() == 0)
			return "";
		return param.startsWith("&") ? param : "&" + param;
	}

	/**
	 * What a link in a page asks for: "action:N" names an action of the page, "actionitems:N" the
	 * server's action group N, which opens; mailto:, geo: and tel: go to the system; a "Jump.aspx?"
	 * link on the app's server reloads the page with the content it names; other web links, on any
	 * site, are origin pages that load in the web view.
	 */
	public static UrlAction handleUrl(Context context, String url) {
		// url always holds the input, and the branch decides the other fields. url must not be
		// null, because startsWith is called on it.
		UrlAction action = new UrlAction();
		action.url = url;
		if (url.startsWith("actionitems:")) {
			action.type = UrlActionType.ACTIONGROUP;
			// The group id is the text after the prefix, e.g. "actionitems:12" gives "12". The
			// group opens here, before the action is returned.
			action.value = url.substring("actionitems:".length());
			ActionGroupTask.open(context, action.value);
		} else if (url.startsWith("action:")) {
			action.type = UrlActionType.ACTION;
			action.value = url.substring("action:".length());
		} else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
			// Starts the system handler directly. A missing handler is only logged, and the
			// returned action keeps no type.
			try {
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (Exception e) {
				logError("handleUrl", url, e);
			}
		} else if (url.indexOf("Jump.aspx?") >= 0 && url.startsWith(ServerConfig.getBaseUrl(context, ""))) {
			action.reload = true;
			String navId = Uri.parse(url).getQueryParameter("NavID");
			// A link with no NavID parameter gives "".
			action.navId = navId == null ? "" : navId;
		} else {
			// Everything else, including unknown schemes, loads in the web view.
			action.openInWebView = true;
			action.isOrgUrl = true;
		}
		return action;
	}

	/** The sub-regions of region parentId; the provinces are under 1. */
	public static CityListResult getCityList(Context context, int parentId) throws Exception {
		return new CityListResult(get(context, "", "/weshop/user/WsAreaList", "ParentID=" + parentId));
	}

	/** The logged-in user's receiver addresses. */
	public static ReceiverListResult getReceiverList(Context context) throws Exception {
		return new ReceiverListResult(get(context, "", "/weshop/user/WsReceiverList", ""));
	}

	/** Saves the changes of an existing receiver address. */
	public static ApiResult saveReceiver(Context context, ReceiverInfo info) throws Exception {
		// Every text field is URL-encoded; the ids and IsDefault go in as their string forms.
		String query = "ReceiverID=" + info.id
				+ "&Province=" + info.provinceId + "&City=" + info.cityId + "&District=" + info.districtId
				+ "&postCode=" + Uri.encode(info.postCode) + "&address=" + Uri.encode(info.address)
				+ "&receiverName=" + Uri.encode(info.receiverName) + "&mobileNumber=" + Uri.encode(info.mobileNumber)
				+ "&areaCode=" + Uri.encode(info.areaCode) + "&phoneNumber=" + Uri.encode(info.phoneNumber)
				+ "&phoneExt=" + Uri.encode(info.phoneExt) + "&IsDefault=" + info.isDefault;
		// The reply's StatusInfo child holds success and message.
		return new ApiResult(get(context, "", "/weshop/user/WsReceiverEdit", query).getChild("StatusInfo"));
	}

	public static ApiResult deleteReceiver(Context context, ReceiverInfo info) throws Exception {
		return new ApiResult(get(context, "", "/weshop/user/WsReceiverDel", "ReceiverID=" + info.id).getChild("StatusInfo"));
	}

	/** The parsed reply of the server page path (no extension) with query. */
	private static HttpHelper get(Context context, String server, String path, String query) throws Exception {
		// e.g. path "/cms/List" with query "Page=2" gives the base URL + "/cms/List.<ext>?Page=2"
		// + the common params. The cache time is 0 and both flags are off.
		return HttpHelper.request(context, ServerConfig.getBaseUrl(context, server) + path + "." + ServerConfig.extension + "?"
				+ query + ServerConfig.getCommonParams(context), 0, false, false);
	}

	/** Page page of the content list that item names; url, when set, is the server to ask. */
	public static CListResult loadList(Activity activity, ActionItem item, String url, int page, int noOptimize, String param) throws Exception {
		// url is passed as get's server argument. param gets a "&" only when it is non-empty.
		return new CListResult(get(activity, url, "/cms/List", "SourceID=" + Uri.encode(item.sourceId) + "&ModuleID=" + item.moduleId
				+ "&Page=" + page + "&NoOptimize=" + noOptimize + (param == null || param.length() == 0 ? "" : "&" + param)));
	}

	/** Removes the entry id from the content list sourceId. */
	public static ApiResult removeListEntry(Context context, String sourceId, String id) throws Exception {
		// Both sourceId and id are URL-encoded.
		return new ApiResult(get(context, "", "/cms/ListRemove", "SourceID=" + Uri.encode(sourceId) + "&ID=" + Uri.encode(id))
				.getChild("StatusInfo"));
	}

	/** What a shake of the list sourceId turns up: one list entry. */
	public static CListResult shake(Context context, String sourceId) throws Exception {
		return new CListResult(get(context, "", "/cms/Shake", "SourceID=" + Uri.encode(sourceId)));
	}

	/** The list of the goods that the coupon of actionParam applies to. */
	public static CouponListInfo getCouponList(Context context, String actionParam, int page, int pageSize) throws Exception {
		// actionParam opens the query exactly as given, and the paging follows it.
		return new CouponListInfo(get(context, "", "/weshop/coupon/WsUseCouponList", actionParam + "&CurrentPage=" + page + "&PageSize=" + pageSize));
	}

	/** Page page of the goods list that source (a CouponListInfo's) names. */
	public static MListResult loadListPage(Context context, String source, int page, int pageSize) throws Exception {
		return new MListResult(get(context, "", "/weshop/coupon/WsUseCouponGoods", source + "&CurrentPage=" + page + "&PageSize=" + pageSize));
	}

	/** The card of the place sourceId. */
	public static MapCardInfo getMapCard(Context context, String sourceId) throws Exception {
		return new MapCardInfo(get(context, "", "/map/MapCard", "SourceID=" + Uri.encode(sourceId)));
	}

	/** One page of the shops near the user, in district areaId (0 for all) and matching keyword. */
	public static ShopListResult getShopList(Context context, int areaId, String keyword, int page, int pageSize) throws Exception {
		// keyword is encoded; areaId goes in as a number.
		return new ShopListResult(get(context, "", "/weshop/shoploc/wslocs", "areaId=" + areaId + "&keywords=" + Uri.encode(keyword)
				+ "&CurrentPage=" + page + "&PageSize=" + pageSize));
	}

	/** The detail page of the product that the action parameter names. */
	public static ShopDetail getItemDetail(Context context, String actionParam) throws Exception {
		return new ShopDetail(get(context, "", "/weshop/item/wsitemdetail", actionParam));
	}

	/** Runs a product's query action (adding or removing a favourite), given its parameter. */
	public static QueryResult fetchQuery(Context context, String actionParam) throws Exception {
		return new QueryResult(get(context, "", "/weshop/item/WsFavorite", actionParam));
	}

	/** Page page of the comments that query ("&uid=..&sid=..", "&self=1" for the user's own) selects. */
	public static CommentListResult fetchComments(Context context, String query, int page, int size) throws Exception {
		// The query starts with "&" right after the "?", and the caller's query comes after the
		// paging.
		return new CommentListResult(get(context, "", "/weshop/item/WsCommentList", "&CurrentPage=" + page + "&PageSize=" + size + query));
	}

	/** Posts text on subject sid of user uid; a reply names the thread and the comment that it answers. */
	public static CommentPostResult postComment(Context context, long uid, String text, long replyId, long replyTarget, long sid,
			String picIds, String extra) throws Exception {
		// text, picIds and extra are encoded; the ids go in as numbers.
		return new CommentPostResult(get(context, "", "/weshop/item/WsCommentAdd", "&uid=" + uid + "&sid=" + sid + "&content="
				+ Uri.encode(text) + "&replyId=" + replyId + "&replyTarget=" + replyTarget + "&PicIds=" + Uri.encode(picIds)
				+ "&extra=" + Uri.encode(extra)));
	}

	public static ApiResult deleteComment(Context context, long commentId) throws Exception {
		return new ApiResult(get(context, "", "/weshop/item/WsCommentDelete", "&commentId=" + commentId).getChild("StatusInfo"));
	}

	/** Page page of what the people that the user follows have done. */
	public static FriendDynamicList getFriendDynamics(Context context, int page, int size) throws Exception {
		return new FriendDynamicList(get(context, "", "/weshop/user/WsFriendDynamic", "&CurrentPage=" + page + "&PageSize=" + size));
	}

	/** The home page of the user that actionParam ("&hpUid=..") names, or of the logged-in user. */
	public static HomePageResult getHomePage(Context context, String actionParam, int page, int size) throws Exception {
		// actionParam is appended after the paging, so it must start with "&".
		return new HomePageResult(get(context, "", "/weshop/user/WsHomePage", "&CurrentPage=" + page + "&PageSize=" + size + actionParam));
	}

	/** Follows user userId; the data is their new follower count. */
	public static QueryResult followUser(Context context, String userId) throws Exception {
		return new QueryResult(get(context, "", "/weshop/user/WsUserFollow", "&uid=" + Uri.encode(userId)));
	}

	public static UserCenterResult getUserCenter(Context context) throws Exception {
		return new UserCenterResult(get(context, "", "/weshop/user/WsUserCenter", ""));
	}

	/** A page of the logged-in user's orders; actionParam is the filter ("FilterType=N"). */
	public static MyOrderInfo getMyOrders(Context context, String actionParam, int pageSize, int page) throws Exception {
		// actionParam opens the query; the page size comes before the page number here.
		return new MyOrderInfo(get(context, "", "/weshop/order/WsMyOrderList", actionParam + "&PageSize=" + pageSize + "&CurrentPage=" + page));
	}

	/** One order of the logged-in user; actionParam names it ("OID=N"). */
	public static OrderDetailData getOrderDetail(Context context, String actionParam) throws Exception {
		return new OrderDetailData(get(context, "", "/weshop/order/WsOrderDetail", actionParam));
	}

	/** The parcels of an order and the events of one of them; actionParam names them ("OID=N&Parcel=M"). */
	public static LogisticResult getLogistic(Context context, String actionParam) throws Exception {
		return new LogisticResult(get(context, "", "/weshop/order/WsOrderLogistic", actionParam));
	}

	/** Posts a comment msg, with the uploaded pictures picIds, on what params names. */
	public static CommentResult submitComment(Context context, long uid, String msg, long replyId, long replyUid, long sid,
			String picIds, String params) throws Exception {
		// params opens the query and the fixed fields follow it; msg and picIds are encoded.
		return new CommentResult(get(context, "", "/weshop/comment/WsCommentSubmit", params + "&uid=" + uid + "&msg=" + Uri.encode(msg)
				+ "&replyId=" + replyId + "&replyUid=" + replyUid + "&sid=" + sid + "&PicIds=" + Uri.encode(picIds)));
	}

	/** Page page of the logged-in user's conversations, newest first. */
	public static LastMessageResult getLastMessages(Context context, int pageSize, int page) throws Exception {
		return new LastMessageResult(get(context, "", "/weshop/user/WsMsgLast", "PageSize=" + pageSize + "&CurrentPage=" + page));
	}

	/** Page page of the chat with user contactId, newest first; reading it marks it read. */
	public static MessageHistoryResult getMessageHistory(Context context, long contactId, int pageSize, int page) throws Exception {
		return new MessageHistoryResult(get(context, "", "/weshop/user/WsMsgList", "toUID=" + contactId + "&PageSize=" + pageSize
				+ "&CurrentPage=" + page));
	}

	/** The chat that actionParam ("&toUID=<uid>") names: its user and the products its messages show. */
	public static MessageSession getMessageSession(Context context, String actionParam) throws Exception {
		return new MessageSession(get(context, "", "/weshop/user/WsMsgUser", actionParam));
	}
}
