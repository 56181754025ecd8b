/*
 * Covers the conversation list and the chat with one user, reached through the app's message
 * actions. Each test seeds the server's messages state with JSON records before a screen opens.
 * The login is set both in ServerConfig.loginString and as the saved login. Touch mode is turned
 * on before each test and off after it, so later tests start with the default. The checks cover
 * last-message rows and unread counts, paging by scroll, sending, product previews, and refusals
 * shown as dialogs or toasts.
 */
package cn.ralrotra.client3206567;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.ralrotra.client3206567.view.WeShopMessageHistroyListView;
import cn.ralrotra.client3206567.view.WeShopMessageLastListView;
import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.HistoryMessage;
import unnamed.ServerConfig;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The latest conversations and the chat with a user, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest extends StandInTest {
	@Before
	public void login() {
		// as on a device, so that the chat opens at its newest message
		((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().setInTouchMode(true);
		ServerConfig.loginString = USER;
		saveLogin(USER);
	}

	@After
	public void leaveTouchMode() {
		((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().setInTouchMode(false);
	}

	/**
	 * The list view of the WeShopMessageLastListView that the activity shows as its content.
	 */
	private static ListView conversations(Activity activity) {
		return WeShopMessageLastListView.getListView(content(activity));
	}

	@Test
	public void conversationsShowTheLastMessageAndReloadAfterTheChat() throws Exception {
		Activity list = fromMenu("我的消息");
		ListView rows = conversations(list);
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
		// A row reads the sender, the time as MM-dd HH:mm, the last message and the unread count.
		assertEquals("[店主小王, 12-02 09:30, 这条牛仔裤也很配哦, 2]", texts(row(rows, 0)).toString());

		row(rows, 0).performClick();
		Activity chat = next();
		waitFor(() -> WeShopMessageHistroyListView.getMessages(content(chat)).size() > 0);
		// Hands the chat's result back to the list as the framework would on return. The list
		// reloads, and its first row then has three texts: the unread count is no longer among
		// them.
		shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, shadowOf(chat).getResultCode(), null);
		waitFor(() -> rows.getAdapter().getCount() == 2 && texts(row(rows, 0)).size() == 3);
	}

	@Test
	public void chatPagesSendsAndPreviewsItsProducts() throws Exception {
		JSONArray seed = state("messages"), all = new JSONArray();
		// Eighteen older messages from user 1 to user 2 go before the seed, so the chat spans more
		// than one page.
		for (int i = 0; i < 18; i++)
			all.put(new JSONObject().put("id", 100 + i).put("from", 1).put("to", 2).put("content", "旧" + i).put("time", "2026-11-30 08:00"));
		for (int i = 0; i < seed.length(); i++)
			all.put(seed.get(i));
		server.state.put("messages", all);
		// A BaseActivity for action type 200003 with buyok and toUID 2 offers 联系卖家, which opens
		// the chat with user 2.
		BaseActivity paid = show(new Intent(app, BaseActivity.class).putExtra("ActionItem", item(200003, "")).putExtra("buyok", true).putExtra("toUID", 2L));
		click(paid.contentLayout, "联系卖家");
		Activity activity = next();
		WeShopMessageHistroyListView chat = content(activity);
		ArrayList messages = WeShopMessageHistroyListView.getMessages(chat);
		// Pages come 10 messages at a time, plus one entry for the load-earlier row while more
		// remain. That gives 11, then 21, then 30 once every message is in and the row is gone,
		// with 旧0 first.
		waitFor(() -> messages.size() == 11);
		assertEquals("店主小王", ((BaseActivity) activity).titleText.getText().toString());
		ListView list = WeShopMessageHistroyListView.getListView(chat);
		assertEquals("[查看更早的消息]", texts(row(list, 0)).toString());
		// A scroll with row 0 at the top (first 0, 5 visible of 11) loads the next earlier page,
		// as the later click on row 0 does.
		shadowOf(list).getOnScrollListener().onScroll(list, 0, 5, 11);
		// while the page loads, the list recycling a message row for row 0 still gets the load-earlier row
		assertEquals("[查看更早的消息]", texts(list.getAdapter().getView(0, row(list, 10), list)).toString());
		waitFor(() -> messages.size() == 21);
		row(list, 0).performClick();
		waitFor(() -> messages.size() == 30);
		assertEquals("旧0", ((HistoryMessage) messages.get(0)).content);
		List<String> times = new ArrayList<String>();
		// Only messages that carry a time are collected, so the 18 old ones sharing one time add
		// it once.
		for (Object m : messages)
			if (((HistoryMessage) m).time.length() > 0)
				times.add(((HistoryMessage) m).time);
		assertEquals("[2026-11-30 08:00, 2026-12-01 09:20, 2026-12-01 10:05, 2026-12-02 08:40]", times.toString());

		// Row 29 is the newest seed message; its thumbnail opens the preview panel with the
		// product's name and price.
		row(list, 29).findViewById(R.id.chat_thumb).performClick();
		assertEquals(View.VISIBLE, WeShopMessageHistroyListView.getPreviewPanel(chat).getVisibility());
		assertEquals("牛仔裤", WeShopMessageHistroyListView.getPreviewName(chat).getText().toString());
		assertEquals("¥59.00", WeShopMessageHistroyListView.getPreviewPrice(chat).getText().toString());

		WeShopMessageHistroyListView.getInputView(chat).setMessage("好的，谢谢");
		click(chat, "发送");
		waitFor(() -> messages.size() == 31);
		assertEquals("好的，谢谢", ((HistoryMessage) messages.get(30)).content);
		// Sending clears the input and appends the message to the list and to the server's stored
		// messages, addressed to user 2.
		assertEquals("", WeShopMessageHistroyListView.getInputView(chat).getText());
		JSONArray stored = state("messages");
		assertEquals("好的，谢谢", stored.getJSONObject(stored.length() - 1).getString("content"));
		assertEquals(2, stored.getJSONObject(stored.length() - 1).getInt("to"));

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back sets result code 60235 on the chat.
		assertEquals(60235, shadowOf(activity).getResultCode());
	}

	@Test
	public void unreadBadgeShowsUpTo99AndTheListPagesBy20() throws Exception {
		JSONArray stored = state("messages");
		// Senders 100 to 121 write one message each, and only the message of 102 is read; user 99
		// sends 120 messages, none read.
		for (int uid = 100; uid < 122; uid++)
			stored.put(new JSONObject().put("id", uid).put("from", uid).put("to", 1).put("content", "在吗").put("time", "2026-12-03 10:00")
					.put("read", uid == 102));
		for (int i = 0; i < 120; i++)
			stored.put(new JSONObject().put("id", 200 + i).put("from", 99).put("to", 1).put("content", "第" + i + "条").put("time", "2026-12-04 10:00"));
		ListView rows = conversations(open(241, ""));
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 21);
		// An unread count above 99 shows as 99+. The first page holds 20 conversations plus one
		// row, 21 in all.
		assertEquals("[用户99, 12-04 10:00, 第119条, 99+]", texts(row(rows, 0)).toString());
		assertEquals("[用户121, 12-03 10:00, 在吗, 1]", texts(row(rows, 1)).toString());

		// A scroll whose visible rows reach the end (10 + 11 = 21) asks for the next page, which
		// brings all 25 rows.
		shadowOf(rows).getOnScrollListener().onScroll(rows, 10, 11, 21);
		waitFor(() -> rows.getAdapter().getCount() == 25);
		assertEquals("[店主小王, 12-02 09:30, 这条牛仔裤也很配哦, 2]", texts(row(rows, 23)).toString());
		// Counting down from user 121 at row 1, row 20 is user 102, whose only message is read, so
		// its count is hidden.
		assertEquals(View.INVISIBLE, row(rows, 20).findViewById(R.id.last_count).getVisibility());
	}

	@Test
	public void twoScrollsAtTheEndLoadTheNextPageOnce() throws Exception {
		JSONArray stored = state("messages");
		for (int uid = 100; uid < 140; uid++)
			stored.put(new JSONObject().put("id", uid).put("from", uid).put("to", 1).put("content", "在吗").put("time", "2026-12-03 10:00"));
		ListView rows = conversations(open(241, ""));
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 21);
		// Two end-of-list scrolls before the page arrives must load it once. 40 users plus 2
		// seeded conversations give 42; two pages of 20 plus the load row make 41, and row 20 is
		// user 139 minus 20, user 119.
		shadowOf(rows).getOnScrollListener().onScroll(rows, 10, 11, 21);
		shadowOf(rows).getOnScrollListener().onScroll(rows, 10, 11, 21);
		waitFor(() -> rows.getAdapter().getCount() == 41);
		assertEquals("[用户119, 12-03 10:00, 在吗, 1]", texts(row(rows, 20)).toString());
	}

	@Test
	public void refusalsShowTheServersMessage() throws Exception {
		// toUID 1 is the logged-in user, so the server refuses with its own message.
		ActionItem self = item(240, "&toUID=1");
		Activity from = run(self);
		waitFor(() -> String.valueOf(dialogText()).contains("不能给自己发消息"));

		self.actionParam = "&toUID=2";
		ActionHelper.open(from, self, null);
		WeShopMessageHistroyListView chat = content(next());
		waitFor(() -> WeShopMessageHistroyListView.getMessages(chat).size() > 0);
		// Blank input is refused with a toast and nothing is sent.
		WeShopMessageHistroyListView.getInputView(chat).setMessage("  ");
		click(chat, "发送");
		waitFor(() -> "请输入消息内容".equals(toast()));

		// With no login string, the list's request is refused and the server's message is shown.
		ServerConfig.loginString = "";
		open(241, "");
		waitFor(() -> String.valueOf(dialogText()).contains("请先登录"));
	}
}
