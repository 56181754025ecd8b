package cn.ralrotra.client3206567;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;
import unnamed.ActionHelper;
import unnamed.ActionItem;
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
public class SocialTest {
	private StandInServer server;

	@Before
	public void startServer() throws Exception {
		server = new StandInServer().start();
		ServerConfig.serverUrl = server.url();
		login("u1-7f3a9c");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static void login(String loginstr) {
		RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", loginstr).commit();
	}

	/** Starts the app, taps the home's entry title and starts the screen that it opens. */
	private static BaseActivity fromHome(String title) throws Exception {
		main home = Robolectric.buildActivity(main.class).setup().get();
		assertTrue(AppRunner.waitFor(() -> find(home.contentLayout, title) != null));
		find(home.contentLayout, title).performClick();
		return started(home);
	}

	private static BaseActivity started(Activity from) throws Exception {
		assertTrue(AppRunner.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null));
		return Robolectric.buildActivity(BaseActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	/** The next screen that from started for requestCode, passing over those started otherwise. */
	private static ShadowActivity.IntentForResult startedFor(Activity from, int requestCode) throws Exception {
		ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
		assertTrue(AppRunner.waitFor(() -> {
			for (ShadowActivity.IntentForResult next; found[0] == null && (next = shadowOf(from).getNextStartedActivityForResult()) != null;)
				if (next.requestCode == requestCode)
					found[0] = next;
			return found[0] != null;
		}));
		return found[0];
	}

	/** Runs the main looper, its clock going on too, until done holds. */
	private static boolean waitTimed(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			if (done.getAsBoolean())
				return true;
			Thread.sleep(50);
		}
		return false;
	}

	/** The first view under root whose text is text, or null. */
	private static View find(View root, String text) {
		if (root instanceof TextView && ((TextView) root).getText().toString().equals(text))
			return root;
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = find(((ViewGroup) root).getChildAt(i), text);
			if (found != null)
				return found;
		}
		return null;
	}

	/** Whether the dialog shown last has text as its title or message. */
	private static boolean dialogShows(String text) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog != null && (text.equals(String.valueOf(shadowOf(dialog).getTitle()))
				|| text.equals(String.valueOf(shadowOf(dialog).getMessage())));
	}

	private static List<String> texts(View root) {
		List<String> texts = new ArrayList<String>();
		AppRunner.texts(root, texts);
		return texts;
	}

	/** The requests that the stand-in had for page, in order. */
	private List<String> requestsTo(String page) {
		List<String> found = new ArrayList<String>();
		synchronized (server) {
			for (String request : server.requests)
				if (request.contains("/" + page + "."))
					found.add(request);
		}
		return found;
	}

	private int requests(String page) {
		return requestsTo(page).size();
	}

	private String lastRequest(String page) {
		List<String> found = requestsTo(page);
		return found.get(found.size() - 1);
	}

	private JSONObject comment(long id) throws Exception {
		JSONArray comments = server.state.getJSONArray("comments");
		for (int i = 0; i < comments.length(); i++)
			if (comments.getJSONObject(i).getLong("commentId") == id)
				return comments.getJSONObject(i);
		return null;
	}

	private static CommentItem row(ListView list, int i) {
		return (CommentItem) list.getAdapter().getItem(i);
	}

	private static void send(BaseActivity screen, String text) {
		EditText input = (EditText) screen.findViewById(R.id.comment_input);
		input.append(text);
		screen.findViewById(R.id.comment_send).performClick();
	}

	private static BaseActivity productComments() throws Exception {
		BaseActivity screen = fromHome("商品评论");
		ListView list = (ListView) screen.findViewById(R.id.comment_list);
		assertTrue(AppRunner.waitFor(() -> list.getAdapter().getCount() == 20));
		return screen;
	}

	@Test
	public void commentListPagesOnScrollAndSwitchesToMine() throws Exception {
		BaseActivity screen = productComments();
		ListView list = (ListView) screen.findViewById(R.id.comment_list);
		assertEquals(25, row(list, 0).commentId);
		list.setSelection(19);
		assertTrue(AppRunner.waitFor(() -> list.getAdapter().getCount() == 25));
		assertEquals(1, row(list, 24).commentId);

		screen.findViewById(R.id.comment_tab).performClick();
		assertTrue(AppRunner.waitFor(() -> list.getAdapter().getCount() == 8));
		for (int i = 0; i < 8; i++)
			assertTrue(row(list, i).uid == 1 && row(list, i).removable);
		assertTrue(lastRequest("WsCommentList").contains("self=1"));
	}

	@Test
	public void commentApprovePostAndDelete() throws Exception {
		BaseActivity screen = productComments();
		ListView list = (ListView) screen.findViewById(R.id.comment_list);
		// approve the newest comment, by 小美, once
		list.getChildAt(0).findViewById(R.id.reply_layout).performClick();
		assertTrue(AppRunner.waitFor(() -> texts(list.getChildAt(0)).contains("赞 2")));
		assertEquals(2, comment(25).getInt("approvalCount"));
		list.getChildAt(0).findViewById(R.id.reply_layout).performClick();
		assertTrue(AppRunner.waitFor(() -> "您已经赞过了".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
		assertEquals(2, comment(25).getInt("approvalCount"));

		send(screen, "很好看");
		assertTrue(AppRunner.waitFor(() -> row(list, 0).content.equals("很好看")));
		assertEquals(row(list, 0).commentId, row(list, 0).threadId);
		assertEquals("", ((EditText) screen.findViewById(R.id.comment_input)).getText().toString());

		// delete it again: its row fades out
		long mine = row(list, 0).commentId;
		shadowOf(Looper.getMainLooper()).idle();
		list.getChildAt(0).findViewById(R.id.like_count).performClick();
		assertTrue(waitTimed(() -> row(list, 0).commentId != mine));
		assertNull(comment(mine));
		assertEquals(20, list.getAdapter().getCount());
	}

	@Test
	public void commentCheckedInputAndRefresh() throws Exception {
		BaseActivity screen = productComments();
		ListView list = (ListView) screen.findViewById(R.id.comment_list);
		// an empty comment gets the server's message
		send(screen, "  ");
		assertTrue(AppRunner.waitFor(() -> dialogShows("评论内容不能为空")));
		// a screen that added a comment (result 222) has the list load again
		server.state.getJSONArray("comments").put(new JSONObject(comment(1).toString()).put("commentId", 99).put("content", "别处写的"));
		shadowOf(screen).callOnActivityResult(60234, 222, null);
		assertTrue(AppRunner.waitFor(() -> row(list, 0).content.equals("别处写的")));
		assertEquals(20, list.getAdapter().getCount());
	}

	@Test
	public void commentBoardRepliesAndOpensTheAuthorsHomePage() throws Exception {
		BaseActivity screen = fromHome("小美的留言板");
		ListView list = (ListView) screen.findViewById(R.id.comment_list);
		assertTrue(AppRunner.waitFor(() -> list.getAdapter().getCount() == 3));
		View newest = list.getChildAt(0);
		assertEquals(View.GONE, newest.findViewById(R.id.reply_layout).getVisibility());
		// reply to 路人甲's comment, then start a thread of one's own by erasing the "@name:"
		newest.findViewById(R.id.like_icon).performClick();
		send(screen, "谢谢");
		assertTrue(AppRunner.waitFor(() -> row(list, 0).content.equals("@路人甲:谢谢")));
		assertEquals(28, row(list, 0).threadId);
		assertEquals(28, comment(row(list, 0).commentId).getLong("replyTarget"));
		newest.findViewById(R.id.like_icon).performClick();
		((EditText) screen.findViewById(R.id.comment_input)).setText("");
		send(screen, "新话题");
		assertTrue(AppRunner.waitFor(() -> row(list, 0).content.equals("新话题")));
		assertEquals(row(list, 0).commentId, row(list, 0).threadId);
		assertEquals(0, comment(row(list, 0).commentId).getLong("replyTarget"));

		shadowOf(Looper.getMainLooper()).idle();
		list.getAdapter().getView(2, null, list).findViewById(R.id.avatar).performClick();
		BaseActivity page = started(screen);
		assertEquals("路人甲", ((HomePageResult) page.getIntent().getSerializableExtra("HomePage")).account.nickname);
		assertTrue(texts(page.contentLayout).contains("随便看看"));
	}

	@Test
	public void friendFeedRefreshesAndLoadsMore() throws Exception {
		BaseActivity screen = fromHome("好友动态");
		ListView list = findList(screen.contentLayout);
		assertEquals(22, list.getAdapter().getCount());
		assertTrue(AppRunner.waitFor(() -> texts(list).contains("下拉刷新")));
		assertTrue(texts(list).contains("今天的第25条分享"));
		assertTrue(texts(list).contains("共1件"));

		// a pull down from the top loads the first page again
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 10, 200, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_MOVE, 10, 400, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 400, 0));
		assertTrue(texts(list).contains("正在刷新…"));
		assertTrue(waitTimed(() -> texts(list).contains("下拉刷新")));
		assertEquals(2, requests("WsFriendDynamic"));
		assertTrue(lastRequest("WsFriendDynamic").contains("CurrentPage=1"));

		// page 2 has five entries, one of them a post without text, which is left out
		list.setSelection(20);
		assertTrue(waitTimed(() -> list.getAdapter().getCount() == 26));
		assertTrue(lastRequest("WsFriendDynamic").contains("CurrentPage=2"));
		list.setSelection(24);
		assertTrue(waitTimed(() -> texts(list).contains("没有更多了")));
	}

	private static ListView findList(View root) {
		if (root instanceof ListView)
			return (ListView) root;
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			ListView found = findList(((ViewGroup) root).getChildAt(i));
			if (found != null)
				return found;
		}
		return null;
	}

	/** The phone's photos: twelve files, as the media store lists them. */
	public static class Photos extends ContentProvider {
		static final List<String> paths = new ArrayList<String>();

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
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
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File dir = RuntimeEnvironment.getApplication().getCacheDir();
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
		assertEquals(13, grid.getAdapter().getCount());
		for (int i = 1; i <= 10; i++)
			grid.performItemClick(null, i, i);
		assertEquals("9/9", count.getText().toString());

		// the strip lets one go again, and the grid unticks it
		shadowOf(Looper.getMainLooper()).idle();
		((AdapterView) screen.findViewById(R.id.album_selected)).getChildAt(0).performClick();
		assertEquals("8/9", count.getText().toString());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.pick_check).getVisibility());

		// the camera takes the ninth
		grid.performItemClick(null, 0, 0);
		ShadowActivity.IntentForResult capture = startedFor(screen, 50001);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, null);
		assertEquals("9/9", count.getText().toString());

		screen.findViewById(R.id.album_done).performClick();
		assertTrue(screen.isFinishing());
		assertEquals(50000, shadowOf(screen).getResultCode());
		ArrayList<AlbumItem> chosen = shadowOf(screen).getResultIntent().getParcelableArrayListExtra("SelectedPics");
		assertEquals(10, chosen.size());
		assertEquals(3, chosen.get(9).itemType);
		assertTrue(chosen.get(8).picId.contains("camera_"));
		assertEquals(Photos.paths.get(1), chosen.get(0).picId);
	}

	@Test
	public void homePageShowsUserRowsAndFollowRaisesCount() throws Exception {
		BaseActivity from = fromHome("个人中心");
		assertTrue(texts(from.contentLayout).contains("测试用户"));
		ActionItem item = new ActionItem();
		item.actionType = 200009;
		item.actionParam = "&hpUid=4";
		ActionHelper.open(from, item, null);
		BaseActivity page = started(from);
		List<String> shown = texts(page.contentLayout);
		assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("路人甲", "粉丝 1", "关注 0", "+ 关注", "路人甲的留言板", "去留言")));

		((View) find(page.contentLayout, "路人甲的留言板").getParent()).performClick();
		Intent opened = shadowOf(page).getNextStartedActivity();
		assertEquals(221, ((ActionItem) opened.getSerializableExtra("ActionItem")).actionType);

		find(page.contentLayout, "+ 关注").performClick();
		assertTrue(AppRunner.waitFor(() -> texts(page.contentLayout).contains("粉丝 2")));
		assertTrue(texts(page.contentLayout).contains("已关注"));
		// following again sends nothing
		find(page.contentLayout, "已关注").performClick();
		Thread.sleep(200);
		assertEquals(1, requests("WsUserFollow"));
	}

	@Test
	public void userCentreBadgesModulesOrdersAndLogout() throws Exception {
		BaseActivity screen = fromHome("我的");
		assertTrue(AppRunner.waitFor(() -> texts(screen.contentLayout).contains("好友动态")));
		List<String> shown = texts(screen.contentLayout);
		assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("测试用户", "商品评论", "我的主页")));
		// the badges of states with orders (one each), each before its label
		assertTrue(AppRunner.waitFor(() -> badges(screen).equals("[1, 待付款, 1, 待发货, 1, 已发货, 1, 已签收, 1, 已退货]")));

		screen.findViewById(R.id.ui_orders).performClick();
		Intent orders = startedFor(screen, 60234).intent;
		assertEquals("已购买", orders.getStringExtra("hintStr"));
		// the unpaid order 1018 was paid meanwhile: back from the list, the badges follow, none for unpaid
		server.state.getJSONArray("orders").getJSONObject(17).put("status", 3);
		shadowOf(screen).receiveResult(orders, Activity.RESULT_CANCELED, null);
		assertTrue(AppRunner.waitFor(() -> badges(screen).equals("[待付款, 2, 待发货, 1, 已发货, 1, 已签收, 1, 已退货]")));

		shadowOf(screen).clearNextStartedActivities();
		find(screen.contentLayout, "好友动态").performClick();
		assertNotNull(started(screen).getIntent().getSerializableExtra("FriendDynamicList"));

		shadowOf(screen).callOnActivityResult(60234, 10099, new Intent().putExtra("isFromUserInfo", true));
		assertTrue(screen.isFinishing());
	}

	private static String badges(BaseActivity screen) {
		return texts(screen.findViewById(R.id.ui_counts)).toString();
	}

	@Test
	public void userCentreWithoutLoginShowsTheServersMessage() throws Exception {
		login("");
		BaseActivity screen = fromHome("我的");
		assertTrue(AppRunner.waitFor(() -> dialogShows("请先登录")));
		assertEquals(View.GONE, screen.findViewById(R.id.ui_center).getVisibility());
	}
}
