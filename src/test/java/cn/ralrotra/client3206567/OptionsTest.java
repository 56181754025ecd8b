/*
 * Builds OptionListActivity from an intent, clicks its rows by their text and answers the
 * confirmation dialogs through the latest AlertDialog. The home's 设置 entry leads there. Its rows
 * open system settings and account management, and check for updates against the server's update
 * record. Logging out clears both the in-memory and the saved login and finishes with result
 * 10099.
 */
package cn.ralrotra.client3206567;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ServerConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest extends StandInTest {
	private static OptionListActivity options(Intent intent) {
		// setup takes the activity through create, start and resume, so its list has an adapter.
		return Robolectric.buildActivity(OptionListActivity.class, intent).setup().get();
	}

	/** Clicks the option row that shows text. */
	private static void clickOption(OptionListActivity activity, String text) {
		ListView list = activity.listView;
		// populateItems lays the rows out as children so getChildAt can reach them; a missing text
		// fails the test.
		shadowOf(list).populateItems();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (text(row, R.id.text_option).equals(text)) {
				row.performClick();
				idle();
				return;
			}
		}
		throw new AssertionError("no row " + text);
	}

	private static String confirm(boolean ok) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The message is read before the button is pressed.
		String message = String.valueOf(shadowOf(dialog).getMessage());
		dialog.getButton(ok ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		return message;
	}

	@Test
	public void homeOpensOptionsWhoseRowsOpenSettingsAndAccounts() throws Exception {
		main home = show(main.class);
		waitFor(() -> texts(home.contentLayout).contains("设置"));
		// The position of 设置 among the home's texts is used as the item's position.
		home.selectItem(texts(home.contentLayout).indexOf("设置"), true);
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(OptionListActivity.class.getName(), intent.getComponent().getClassName());
		OptionListActivity options = options(intent);
		assertEquals(7, options.listView.getAdapter().getCount());

		clickOption(options, "系统设置");
		assertEquals(LocalSettingsActivity.class.getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());
		clickOption(options, "帐号管理");
		confirm(true);
		Intent account = shadowOf(options).getNextStartedActivity();
		assertEquals("cn.ralrotra.client3206567.ManageAccountActivity", account.getComponent().getClassName());
		assertTrue(account.getBooleanExtra("isExtends", false));
	}

	private String updateMessage(OptionListActivity options) throws Exception {
		// The latest dialog is noted first, so the wait ends only on a new one and never on the
		// dialog of an earlier check.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		clickOption(options, "检查更新");
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		return dialogText();
	}

	@Test
	public void updateCheckShowsTheNewerVersion() throws Exception {
		String shown = updateMessage(options(new Intent()));
		// dialogText joins the title and the message with |.
		assertEquals("发现新版本|版本：1.0\n更新时间：2024-06-01\n更新说明：修复已知问题", shown);
		assertTrue(server.requests.get(server.requests.size() - 1).contains("Version=1.0"));
	}

	@Test
	public void updateCheckSaysNoneForTheSameVersionAndShowsAFailure() throws Exception {
		server.state.getJSONObject("update").put("version", "1.0");
		OptionListActivity options = options(new Intent());
		// The same version brings an empty message, and a stopped server brings a failure title
		// with none.
		assertEquals("已是最新版本|", updateMessage(options));
		server.stop();
		assertEquals("请求失败，请稍后重试|", updateMessage(options));
	}

	@Test
	public void logoutClearsTheSavedLoginAndReturns10099() throws Exception {
		app.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", USER).putString("username", "test").commit();
		ServerConfig.loginString = USER;
		OptionListActivity options = options(new Intent().putExtra("isFromUserInfo", true));
		clickOption(options, "注销登录");
		assertEquals("确定要退出登录吗？", confirm(true));
		waitFor(options::isFinishing);
		assertEquals(10099, shadowOf(options).getResultCode());
		assertTrue(shadowOf(options).getResultIntent().getBooleanExtra("isFromUserInfo", false));
		assertEquals("", ServerConfig.loginString);
		assertEquals("", app.getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", null));
		// Logout must also change the login string the server stores for the user.
		assertNotEquals(USER, state("users").getJSONObject(0).getString("loginstr"));
	}

	@Test
	public void refusedOrFailedLogoutShowsLogoutFailed() throws Exception {
		ServerConfig.loginString = "not-a-login";
		OptionListActivity options = options(new Intent());
		clickOption(options, "注销登录");
		confirm(true);
		waitFor(() -> "注销失败".equals(toast()));
		// A refused logout keeps the screen open and dismisses its progress dialog; the toast
		// reset lets the second wait see a new toast.
		assertFalse(options.isFinishing());
		assertFalse(OptionListActivity.getProgressDialog(options).isShowing());
		ShadowToast.reset();
		server.stop();
		clickOption(options, "注销登录");
		confirm(true);
		waitFor(() -> "注销失败".equals(toast()));
	}
}
