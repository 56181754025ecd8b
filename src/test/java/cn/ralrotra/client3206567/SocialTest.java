/*
 * Tests the comment list, a user's message board, the friend feed, the photo picker, a user's home
 * page and the user centre, logged in as the seed user. Each test walks the screens as a user
 * would, then checks both what they show and what the StandInServer recorded, either in its
 * request log or in its JSON state. Comments are sent through the shared input and send button.
 * Started-for-result screens are found by request code, because several may be queued. Photos is
 * registered under the "media" authority, so the picker's media-store query returns a fixed list
 * of files.
 */
package cn.ralrotra.client3206567;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.ralrotra.client3206567.view.WeShopCommentListView;
import unnamed.ActionHelper;
import unnamed.AlbumItem;
import unnamed.CommentItem;
import unnamed.HomePageResult;
import unnamed.ServerConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The comment list, friend feed and photo picker; a user's home page and the user centre. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest extends StandInTest {
	/**
	 * The login is saved before any screen is built, because the app reads it when it starts.
	 */
	@Before
	public void logIn() {
		saveLogin(USER);
	}

	/** The next screen that from started for requestCode, passing over those started otherwise. */
	private static ShadowActivity.IntentForResult startedFor(Activity from, int requestCode) throws Exception {
		// The one-element array lets the lambda hand back its result, since a captured local must
		// be effectively final. Each poll drains queued starts until one has the wanted code, and
		// starts with other codes are dropped. Once a match is found, the loop's first test stops
		// the draining, so later starts stay queued.
		ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
		waitFor(() -> {
			for (ShadowActivity.IntentForResult next; found[0] == null && (next = shadowOf(from).getNextStartedActivityForResult()) != null;)
				if (next.requestCode == requestCode)
					found[0] = next;
			return found[0] != null;
		});
		return found[0];
	}

	private String lastRequest(String page) {
		// Matching "/page." keeps pages whose names only begin with page out of the result. The
		// log is in arrival order, so the last match is the newest request. If nothing matches,
		// get throws.
		List<String> found = requests("/" + page + ".");
		return found.get(found.size() - 1);
	}

	private JSONObject comment(long id) throws Exception {
		return record("comments", "commentId", id);
	}

	private static CommentItem entry(ListView list, int i) {
		return (CommentItem) list.getAdapter().getItem(i);
	}

	private static void send(BaseActivity screen, String text) {
		EditText input = (EditText) screen.findViewById(R.id.comment_input);
		// append keeps text already in the input, such as the "@name:" that a reply puts there;
		// the message-board test depends on this.
		input.append(text);
		screen.findViewById(R.id.comment_send).performClick();
	}

	private static BaseActivity productComments() throws Exception {
		BaseActivity screen = fromHome("商品评论");
		ListView list = (ListView) screen.findViewById(R.id.comment_list);
		// The first page of product comments holds 20 rows.
		waitFor(() -> list.getAdapter().getCount() == 20);
		return screen;
	}

	@Test
	public void commentListPagesOnScrollAndSwitchesToMine() throws Exception {
		BaseActivity screen = productComments();
		ListView list = (ListView) screen.findViewById(R.id.comment_list);
		// The list runs newest first, so id 25 is at the top and id 1 is last after the 5 of page
		// 2.
		assertEquals(25, entry(list, 0).commentId);
		list.setSelection(19);
		waitFor(() -> list.getAdapter().getCount() == 25);
		assertEquals(1, entry(list, 24).commentId);

		screen.findViewById(R.id.comment_tab).performClick();
		// the rows change only on the UI thread, where the list view hears of it
		WeShopCommentListView view = content(screen);
		// The loop sleeps in 50 ms steps, up to 400 times, until isShowAll holds and the main
		// looper has a task waiting. The count is still 25 at that point, which shows the new rows
		// have not reached the adapter before the UI thread runs.
		for (int i = 0; i < 400 && (!WeShopCommentListView.isShowAll(view) || shadowOf(Looper.getMainLooper()).isIdle()); i++)
			Thread.sleep(50);
		assertEquals(25, list.getAdapter().getCount());
		// waitFor lets the looper run. "Mine" then has 8 comments, all by uid 1 and all removable,
		// and the request carries self=1.
		waitFor(() -> list.getAdapter().getCount() == 8);
		for (int i = 0; i < 8; i++)
			assertTrue(entry(list, i).uid == 1 && entry(list, i).removable);
		assertTrue(lastRequest("WsCommentList").contains("self=1"));
	}

	@Test
	public void commentApprovePostAndDelete() throws Exception {
		BaseActivity screen = productComments();
		ListView list = (ListView) screen.findViewById(R.id.comment_list);
		// approve the newest comment, by 小美, once
		list.getChildAt(0).findViewById(R.id.reply_layout).performClick();
		waitFor(() -> texts(list.getChildAt(0)).contains("赞 2"));
		assertEquals(2, comment(25).getInt("approvalCount"));
		list.getChildAt(0).findViewById(R.id.reply_layout).performClick();
		waitFor(() -> "您已经赞过了".equals(String.valueOf(toast())));
		assertEquals(2, comment(25).getInt("approvalCount"));

		send(screen, "很好看");
		waitFor(() -> entry(list, 0).content.equals("很好看"));
		// A threadId equal to the comment's own id marks the start of a new thread.
		assertEquals(entry(list, 0).commentId, entry(list, 0).threadId);
		assertEquals("", text(screen, R.id.comment_input));

		// delete it again: its row fades out
		long mine = entry(list, 0).commentId;
		// idle lays the rows out again, so getChildAt(0) is the row of the new comment.
		idle();
		list.getChildAt(0).findViewById(R.id.like_count).performClick();
		// Ticks of 200 ms move the looper's clock on, which lets the fade finish before the row
		// goes. The count falls from 21 back to 20.
		waitFor(() -> entry(list, 0).commentId != mine, 200);
		assertNull(comment(mine));
		assertEquals(20, list.getAdapter().getCount());
	}

	@Test
	public void commentCheckedInputAndRefresh() throws Exception {
		BaseActivity screen = productComments();
		ListView list = (ListView) screen.findViewById(R.id.comment_list);
		// an empty comment gets the server's message
		send(screen, "  ");
		waitFor(() -> dialogShows("评论内容不能为空"));
		// a screen that added a comment (result 222) has the list load again
		state("comments").put(new JSONObject(comment(1).toString()).put("commentId", 99).put("content", "别处写的"));
		// Result 222 for request 60234 makes the list load its first page again. That page shows
		// the new comment on top and still holds 20 rows.
		shadowOf(screen).callOnActivityResult(60234, 222, null);
		waitFor(() -> entry(list, 0).content.equals("别处写的"));
		assertEquals(20, list.getAdapter().getCount());
	}

	@Test
	public void commentLoadsThatFailOrFindNothingKeepTheListAndCloseTheirDialog() throws Exception {
		BaseActivity screen = productComments();
		ListView list = (ListView) screen.findViewById(R.id.comment_list);
		View tab = screen.findViewById(R.id.comment_tab);
		Dialog progress = WeShopCommentListView.getProgressDialog(content(screen));
		// 路人甲 wrote none of them: "mine" says so
		ServerConfig.loginString = "u4-0e6a18";
		tab.performClick();
		// An empty result only shows a toast and closes the progress dialog. The 20 rows already
		// shown stay.
		waitFor(() -> screen.getString(R.string.notice_string_comment_empty).equals(toast()) && !progress.isShowing());
		assertEquals(20, list.getAdapter().getCount());
		// logged out, "mine" (after "all") fails, and so does a refresh of it; logged in, the next refresh shows it
		tab.performClick();
		waitFor(() -> !progress.isShowing());
		ServerConfig.loginString = "";
		tab.performClick();
		waitFor(() -> !progress.isShowing());
		// The count of requests is taken before the refresh, so the wait below proves that a
		// refresh was asked for even though it fails.
		int asked = requests("/WsCommentList.").size();
		shadowOf(screen).callOnActivityResult(60234, 222, null);
		waitFor(() -> requests("/WsCommentList.").size() > asked);
		ServerConfig.loginString = USER;
		shadowOf(screen).callOnActivityResult(60234, 222, null);
		waitFor(() -> list.getAdapter().getCount() == 8);

		// offline, a like sends nothing and shows no progress
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// idle(100) lets the screen lay out again after the network is removed. The progress
		// dialog stays hidden because no request is started.
		idle(100);
		list.getChildAt(0).findViewById(R.id.reply_layout).performClick();
		assertFalse(progress.isShowing());
	}

	@Test
	public void commentBoardRepliesAndOpensTheAuthorsHomePage() throws Exception {
		BaseActivity screen = fromHome("小美的留言板");
		ListView list = (ListView) screen.findViewById(R.id.comment_list);
		waitFor(() -> list.getAdapter().getCount() == 3);
		View newest = list.getChildAt(0);
		// On a message board the reply_layout view is GONE, so board comments cannot be approved.
		assertEquals(View.GONE, newest.findViewById(R.id.reply_layout).getVisibility());
		// reply to 路人甲's comment, then start a thread of one's own by erasing the "@name:"
		newest.findViewById(R.id.like_icon).performClick();
		send(screen, "谢谢");
		waitFor(() -> entry(list, 0).content.equals("@路人甲:谢谢"));
		assertEquals(28, entry(list, 0).threadId);
		assertEquals(28, comment(entry(list, 0).commentId).getLong("replyTarget"));
		// A second tap puts the prefix back, and clearing the input before sending gives a new
		// thread with replyTarget 0.
		newest.findViewById(R.id.like_icon).performClick();
		((EditText) screen.findViewById(R.id.comment_input)).setText("");
		send(screen, "新话题");
		waitFor(() -> entry(list, 0).content.equals("新话题"));
		assertEquals(entry(list, 0).commentId, entry(list, 0).threadId);
		assertEquals(0, comment(entry(list, 0).commentId).getLong("replyTarget"));

		idle();
		// row builds row 2 fresh. Tapping its avatar opens the author's home page, carrying a
		// HomePageResult extra.
		row(list, 2).findViewById(R.id.avatar).performClick();
		BaseActivity page = next();
		assertEquals("路人甲", ((HomePageResult) page.getIntent().getSerializableExtra("HomePage")).account.nickname);
		assertTrue(texts(page.contentLayout).contains("随便看看"));
	}

	@Test
	public void friendFeedRefreshesAndLoadsMore() throws Exception {
		BaseActivity screen = fromHome("好友动态");
		ListView list = list(screen);
		// The first page shows as 22 rows.
		assertEquals(22, list.getAdapter().getCount());
		waitFor(() -> texts(list).contains("下拉刷新"));
		assertTrue(texts(list).contains("今天的第25条分享"));
		assertTrue(texts(list).contains("共1件"));

		// a pull down from the top loads the first page again
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 10, 200, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_MOVE, 10, 400, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 400, 0));
		assertTrue(texts(list).contains("正在刷新…"));
		waitFor(() -> texts(list).contains("下拉刷新"), 200);
		assertEquals(2, requests("/WsFriendDynamic.").size());
		assertTrue(lastRequest("WsFriendDynamic").contains("CurrentPage=1"));

		// page 2 has five entries, one of them a post without text, which is left out
		list.setSelection(20);
		waitFor(() -> list.getAdapter().getCount() == 26, 200);
		assertTrue(lastRequest("WsFriendDynamic").contains("CurrentPage=2"));
		list.setSelection(24);
		waitFor(() -> texts(list).contains("没有更多了"), 200);
	}

	/** The phone's photos: twelve files, as the media store lists them. */
	public static class Photos extends ContentProvider {
		/**
		 * The list is static so a test can fill it before Robolectric creates the provider. It is
		 * shared by all tests, so each test clears it first.
		 */
		static final List<String> paths = new ArrayList<String>();

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			// Every query returns one DATA column holding each path, in list order. The
			// projection, selection and sort order are ignored.
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			for (String path : paths)
				cursor.addRow(new Object[] { path });
			return cursor;
		}

		/** The media scan that a capture's file asks for: no content uri, so the file uri stays. */
		public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
			return new android.os.Bundle();
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void photoPickerChoosesUpToNineAndReturnsThem() throws Exception {
		// The picker needs mounted storage. Twelve empty files in the cache dir give real paths,
		// and registering Photos under "media" makes the media store's queries reach it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File dir = app.getCacheDir();
		Photos.paths.clear();
		for (int i = 0; i < 12; i++) {
			File photo = new File(dir, "photo" + i + ".jpg");
			photo.createNewFile();
			Photos.paths.add(photo.getPath());
		}
		Robolectric.setupContentProvider(Photos.class, "media");
		BaseActivity screen = fromHome("选择照片");
		AdapterView grid = (AdapterView) screen.findViewById(R.id.album_grid);
		TextView count = (TextView) screen.findViewById(R.id.album_count);
		// The grid has one cell for each of the 12 photos plus the camera cell at position 0, so
		// position i shows paths.get(i - 1).
		assertEquals(13, grid.getAdapter().getCount());
		// Ten taps on positions 1 to 10 choose nine photos. The tenth tap is ignored because the
		// limit is nine.
		for (int i = 1; i <= 10; i++)
			grid.performItemClick(null, i, i);
		assertEquals("9/9", count.getText().toString());

		// the strip lets one go again, and the grid unticks it
		idle();
		((AdapterView) screen.findViewById(R.id.album_selected)).getChildAt(0).performClick();
		assertEquals("8/9", count.getText().toString());
		idle();
		assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.pick_check).getVisibility());

		// the camera takes the ninth
		grid.performItemClick(null, 0, 0);
		// The camera cell starts an image capture for request 50001. A RESULT_OK with no data
		// still adds the captured file as the ninth pick.
		ShadowActivity.IntentForResult capture = startedFor(screen, 50001);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, null);
		assertEquals("9/9", count.getText().toString());

		screen.findViewById(R.id.album_done).performClick();
		assertTrue(screen.isFinishing());
		assertEquals(50000, shadowOf(screen).getResultCode());
		ArrayList<AlbumItem> chosen = shadowOf(screen).getResultIntent().getParcelableArrayListExtra("SelectedPics");
		// The result holds the nine picks plus one more item, of itemType 3, at the end. The
		// camera pick is at index 8. Index 0 is paths.get(1), from grid position 2, because
		// position 1 was dropped.
		assertEquals(10, chosen.size());
		assertEquals(3, chosen.get(9).itemType);
		assertTrue(chosen.get(8).picId.contains("camera_"));
		assertEquals(Photos.paths.get(1), chosen.get(0).picId);
	}

	@Test
	public void homePageShowsUserRowsAndFollowRaisesCount() throws Exception {
		BaseActivity from = fromHome("个人中心");
		assertTrue(texts(from.contentLayout).contains("测试用户"));
		// Action type 200009 with "&hpUid=4" opens the home page of user 4.
		ActionHelper.open(from, item(200009, "&hpUid=4"), null);
		BaseActivity page = next();
		List<String> shown = texts(page.contentLayout);
		assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("路人甲", "粉丝 1", "关注 0", "+ 关注", "路人甲的留言板", "去留言")));

		((View) findText(page.contentLayout, "路人甲的留言板").getParent()).performClick();
		Intent opened = shadowOf(page).getNextStartedActivity();
		assertEquals(221, action(opened).actionType);

		// Following raises the fans count from 1 to 2 and relabels the button. After 200 ms, a
		// second tap has still sent no further follow request.
		findText(page.contentLayout, "+ 关注").performClick();
		waitFor(() -> texts(page.contentLayout).contains("粉丝 2"));
		assertTrue(texts(page.contentLayout).contains("已关注"));
		// following again sends nothing
		findText(page.contentLayout, "已关注").performClick();
		Thread.sleep(200);
		assertEquals(1, requests("/WsUserFollow.").size());
	}

	@Test
	public void userCentreBadgesModulesOrdersAndLogout() throws Exception {
		BaseActivity screen = fromHome("我的");
		waitFor(() -> texts(screen.contentLayout).contains("好友动态"));
		List<String> shown = texts(screen.contentLayout);
		assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("测试用户", "商品评论", "我的主页")));
		// the badges of states with orders (one each), each before its label
		waitFor(() -> badges(screen).equals("[1, 待付款, 1, 待发货, 1, 已发货, 1, 已签收, 1, 已退货]"));

		screen.findViewById(R.id.ui_orders).performClick();
		// The orders button starts the order list for request 60234 and passes a hint string.
		Intent orders = startedFor(screen, 60234).intent;
		assertEquals("已购买", orders.getStringExtra("hintStr"));
		// the unpaid order 1018 was paid meanwhile: back from the list, the badges follow, none for unpaid
		state("orders").getJSONObject(17).put("status", 3);
		shadowOf(screen).receiveResult(orders, Activity.RESULT_CANCELED, null);
		waitFor(() -> badges(screen).equals("[待付款, 2, 待发货, 1, 已发货, 1, 已签收, 1, 已退货]"));

		// This drops the screen's queued starts, so the next screen checked is the one the feed
		// entry starts.
		shadowOf(screen).clearNextStartedActivities();
		findText(screen.contentLayout, "好友动态").performClick();
		assertNotNull(next().getIntent().getSerializableExtra("FriendDynamicList"));

		// Result code 10099, with isFromUserInfo set, makes the user centre finish.
		shadowOf(screen).callOnActivityResult(60234, 10099, new Intent().putExtra("isFromUserInfo", true));
		assertTrue(screen.isFinishing());
	}

	private static String badges(BaseActivity screen) {
		// The badge and label texts under ui_counts are joined in layout order through the List's
		// toString.
		return texts(screen.findViewById(R.id.ui_counts)).toString();
	}

	@Test
	public void userCentreWithoutLoginShowsTheServersMessage() throws Exception {
		// Saving an empty login before the centre starts leaves it logged out. The centre then
		// shows the server's alert and keeps ui_center GONE.
		saveLogin("");
		BaseActivity screen = fromHome("我的");
		waitFor(() -> dialogShows("请先登录"));
		assertEquals(View.GONE, screen.findViewById(R.id.ui_center).getVisibility());
	}
}
