package cn.ralrotra.client3206567;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.ServerConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest extends StandInTest {
	private static OptionListActivity open(Intent intent) {
		return Robolectric.buildActivity(OptionListActivity.class, intent).setup().get();
	}

	/** Clicks the option row that shows text. */
	private static void click(OptionListActivity activity, String text) {
		ListView list = activity.listView;
		shadowOf(list).populateItems();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (((TextView) row.findViewById(R.id.text_option)).getText().toString().equals(text)) {
				row.performClick();
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no row " + text);
	}

	private static String confirm(boolean ok) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String message = String.valueOf(shadowOf(dialog).getMessage());
		dialog.getButton(ok ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return message;
	}

	@Test
	public void homeOpensOptionsWhoseRowsOpenSettingsAndAccounts() throws Exception {
		main home = Robolectric.buildActivity(main.class).setup().get();
		assertTrue(AppRunner.waitFor(() -> texts(home).contains("设置")));
		home.selectItem(texts(home).indexOf("设置"), true);
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(OptionListActivity.class.getName(), intent.getComponent().getClassName());
		OptionListActivity options = open(intent);
		assertEquals(7, options.listView.getAdapter().getCount());

		click(options, "系统设置");
		assertEquals(LocalSettingsActivity.class.getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());
		click(options, "帐号管理");
		confirm(true);
		Intent account = shadowOf(options).getNextStartedActivity();
		assertEquals("cn.ralrotra.client3206567.ManageAccountActivity", account.getComponent().getClassName());
		assertTrue(account.getBooleanExtra("isExtends", false));
	}

	private static List<String> texts(main home) {
		List<String> texts = new ArrayList<String>();
		AppRunner.texts(home.contentLayout, texts);
		return texts;
	}

	private String updateMessage(OptionListActivity options) throws Exception {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		click(options, "检查更新");
		assertTrue(AppRunner.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return shadowOf(dialog).getTitle() + "|" + shadowOf(dialog).getMessage();
	}

	@Test
	public void updateCheckShowsTheNewerVersion() throws Exception {
		String shown = updateMessage(open(new Intent()));
		assertEquals("发现新版本|版本：1.0\n更新时间：2024-06-01\n更新说明：修复已知问题", shown);
		assertTrue(server.requests.get(server.requests.size() - 1).contains("Version=1.0"));
	}

	@Test
	public void updateCheckSaysNoneForTheSameVersionAndShowsAFailure() throws Exception {
		server.state.getJSONObject("update").put("version", "1.0");
		OptionListActivity options = open(new Intent());
		assertEquals("已是最新版本|", updateMessage(options));
		server.stop();
		assertEquals("请求失败，请稍后重试|", updateMessage(options));
	}

	@Test
	public void logoutClearsTheSavedLoginAndReturns10099() throws Exception {
		app.getSharedPreferences("login", 0).edit().putString("loginstr", "u1-7f3a9c").putString("username", "test").commit();
		ServerConfig.loginString = "u1-7f3a9c";
		OptionListActivity options = open(new Intent().putExtra("isFromUserInfo", true));
		click(options, "注销登录");
		assertEquals("确定要退出登录吗？", confirm(true));
		assertTrue(AppRunner.waitFor(options::isFinishing));
		assertEquals(10099, shadowOf(options).getResultCode());
		assertTrue(shadowOf(options).getResultIntent().getBooleanExtra("isFromUserInfo", false));
		assertEquals("", ServerConfig.loginString);
		assertEquals("", app.getSharedPreferences("login", 0).getString("loginstr", null));
		assertNotEquals("u1-7f3a9c", server.state.getJSONArray("users").getJSONObject(0).getString("loginstr"));
	}

	@Test
	public void refusedOrFailedLogoutShowsLogoutFailed() throws Exception {
		ServerConfig.loginString = "not-a-login";
		OptionListActivity options = open(new Intent());
		click(options, "注销登录");
		confirm(true);
		assertTrue(AppRunner.waitFor(() -> "注销失败".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(options.isFinishing());
		assertFalse(OptionListActivity.getProgressDialog(options).isShowing());
		ShadowToast.reset();
		server.stop();
		click(options, "注销登录");
		confirm(true);
		assertTrue(AppRunner.waitFor(() -> "注销失败".equals(ShadowToast.getTextOfLatestToast())));
	}
}
