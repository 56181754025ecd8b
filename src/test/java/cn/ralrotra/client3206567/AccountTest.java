package cn.ralrotra.client3206567;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import unnamed.ServerConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, register, the account menu, password and username change, user info, phone-code login. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends StandInTest {

	/**
	 * Opens a fresh LoginActivity each time and submits at once. Callers wait on the returned
	 * activity, because the login answer comes back later.
	 */
	private LoginActivity login(String username, String password) throws Exception {
		LoginActivity activity = show(LoginActivity.class);
		type(activity, R.id.login_username, username);
		type(activity, R.id.login_password, password);
		activity.findViewById(R.id.login_submit).performClick();
		return activity;
	}

	@Test
	public void loginSavesTheLoginAndWrongPasswordShowsTheMessage() throws Exception {
		// A password of a single space is refused before any request is made: 300 ms later the
		// server has still seen none.
		login("test", " ");
		Thread.sleep(300);
		assertTrue(server.requests.isEmpty());
		// A wrong password keeps the screen open and shows the server's message in a dialog.
		LoginActivity wrong = login("test", "000000");
		waitFor(() -> dialogText() != null);
		assertTrue(dialogText().startsWith("用户名或密码错误"));
		assertFalse(wrong.isFinishing());
		// The spaces around the username are trimmed, since the saved username is plain "test".
		LoginActivity right = login(" test ", "123456");
		waitFor(right::isFinishing);
		// -1 is Activity.RESULT_OK. The login string is kept both in ServerConfig and under
		// loginstr in the preferences.
		assertEquals(-1, shadowOf(right).getResultCode());
		assertEquals(USER, ServerConfig.loginString);
		assertEquals(USER, right.getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", ""));
		assertEquals("test", right.getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", ""));
	}

	private RegActivity register(String username, String password) {
		RegActivity activity = show(RegActivity.class);
		type(activity, R.id.reg_username, username);
		type(activity, R.id.reg_password, password);
		activity.findViewById(R.id.reg_submit).performClick();
		return activity;
	}

	@Test
	public void registeredUserCanLogInAndTakenNameShowsTheMessage() throws Exception {
		// "test" already exists, so registering it again brings the taken-name dialog.
		register("test", "abc");
		waitFor(() -> dialogText() != null && dialogText().startsWith("该用户名已被注册"));
		// A new name registers and finishes, and the same credentials then log in.
		RegActivity reg = register("newbie", "abc");
		waitFor(reg::isFinishing);
		LoginActivity activity = login("newbie", "abc");
		waitFor(activity::isFinishing);
		// The new account's login string is non-empty and does not start with u1-.
		assertTrue(ServerConfig.loginString.length() > 0 && !ServerConfig.loginString.startsWith("u1-"));
	}

	@Test
	public void accountMenuOpensItsFourScreens() throws Exception {
		// Action 202 opens the account menu. Rows 0 to 3 each start the screen at the same index
		// of opened.
		ManageAccountActivity menu = open(202, "");
		Class<?>[] opened = { ChangeUsernameActivity.class, ChangePasswordActivity.class, LoginActivity.class, UserInfoActivity.class };
		for (int i = 0; i < 4; i++) {
			ListView list = menu.listView;
			list.performItemClick(null, i, i);
			// getNextStartedActivity removes the intent it returns, so each round checks only the
			// click it just made.
			assertEquals(opened[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void passwordChangeNeedsTheOldPasswordAndTheNewOneLogsIn() throws Exception {
		// Starts logged in as USER. The old password is checked by the server, so a wrong one
		// brings a toast and leaves the screen open.
		ServerConfig.loginString = USER;
		ChangePasswordActivity wrong = show(ChangePasswordActivity.class);
		type(wrong, R.id.password_old, "111111");
		type(wrong, R.id.password_new, "654321");
		wrong.findViewById(R.id.password_submit).performClick();
		waitFor(() -> "原密码错误".equals(toast()));
		assertFalse(wrong.isFinishing());
		// Only the old password is retyped; the new field still holds 654321 from the first try.
		type(wrong, R.id.password_old, "123456");
		wrong.findViewById(R.id.password_submit).performClick();
		waitFor(wrong::isFinishing);
		waitFor(() -> "密码修改成功".equals(toast()));
		// After the change, the old password fails with a dialog and only the new one logs in.
		LoginActivity old = login("test", "123456");
		waitFor(() -> dialogText() != null);
		LoginActivity activity = login("test", "654321");
		waitFor(activity::isFinishing);
		assertFalse(old.isFinishing());
	}

	@Test
	public void changedUsernameIsSavedAndShown() throws Exception {
		// The second field gets 123456. Since alice later logs in with that same password, the
		// password is unchanged by this screen.
		ServerConfig.loginString = USER;
		ChangeUsernameActivity activity = show(ChangeUsernameActivity.class);
		type(activity, R.id.username_first, "alice");
		type(activity, R.id.username_second, "123456");
		activity.findViewById(R.id.username_submit).performClick();
		waitFor(activity::isFinishing);
		// A fresh UserInfoActivity reads the new name back.
		UserInfoActivity info = show(UserInfoActivity.class);
		assertEquals("alice", text(info, R.id.user_info_name));
		LoginActivity again = login("alice", "123456");
		waitFor(again::isFinishing);
	}

	@Test
	public void userInfoLogsOutOrOffersLoginAndRegister() throws Exception {
		// Logs in for real so that the user info screen offers logout.
		LoginActivity activity = login("test", "123456");
		waitFor(activity::isFinishing);
		UserInfoActivity info = show(UserInfoActivity.class);
		info.findViewById(R.id.user_info_option).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(info.getString(R.string.dialog_logout_message), shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(info::isFinishing);
		// Confirming logout finishes with result code 1. It clears loginString, and the stored
		// loginstr is overwritten.
		assertEquals(1, shadowOf(info).getResultCode());
		assertEquals("", ServerConfig.loginString);
		// The default "x" shows that loginstr is stored as an empty string rather than removed.
		assertEquals("", info.getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "x"));
		// Logged out, the same option button offers login instead, and its neutral button finishes
		// the screen and starts registration.
		UserInfoActivity out = show(UserInfoActivity.class);
		out.findViewById(R.id.user_info_option).performClick();
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(out.getString(R.string.dialog_login_message), shadowOf(offer).getMessage().toString());
		offer.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		waitFor(out::isFinishing);
		assertEquals(RegActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void phoneLoginChecksTheNumberCountsDownAndLogsInWithTheSentCode() throws Exception {
		// Action 201 opens the phone-code login. Sending with an empty number, and then with ten
		// digits, each gives its own toast and sends nothing.
		Activity activity = open(201, "");
		TextView send = (TextView) activity.findViewById(R.id.login_send_code);
		send.performClick();
		assertEquals(activity.getString(R.string.phoneNumberEmptyError), toast());
		type(activity, R.id.login_phone, "1391234567");
		send.performClick();
		assertEquals(activity.getString(R.string.phoneNumberCountError), toast());
		// Eleven digits pass: the send view is disabled and its label counts down from 60 seconds.
		type(activity, R.id.login_phone, "13912345678");
		send.performClick();
		assertFalse(send.isEnabled());
		waitFor(() -> send.getText().toString().equals("60秒后重新获取"));
		// Opening the home page while the countdown runs must still load its content. If it did
		// not, the countdown would be holding back the other tasks.
		main home = show(main.class);
		assertTrue("the countdown holds no other task", AppRunner.waitFor(() -> home.contentLayout.getChildCount() > 0));
		// The server records the code it sent in its phoneCodes state, keyed by the number, and
		// the test types that recorded code.
		waitFor(() -> server.state.optJSONObject("phoneCodes") != null && server.state.optJSONObject("phoneCodes").has("13912345678"));
		// A wrong code brings the server's toast and keeps the screen.
		type(activity, R.id.login_code, "wrong");
		activity.findViewById(R.id.login_phone_submit).performClick();
		waitFor(() -> "验证码错误".equals(toast()));
		type(activity, R.id.login_code, server.state.getJSONObject("phoneCodes").getString("13912345678"));
		activity.findViewById(R.id.login_phone_submit).performClick();
		waitFor(activity::isFinishing);
		assertEquals("登录成功", toast());
		assertTrue(ServerConfig.loginString.length() > 0 && !ServerConfig.loginString.startsWith("u1-"));
	}

	@Test
	public void newUsersCentreAndHomePageShowTheirName() throws Exception {
		// A user registered in this test sees their own name in the centre and on the home page,
		// not a seeded one.
		RegActivity reg = register("newbie", "abc");
		waitFor(reg::isFinishing);
		LoginActivity activity = login("newbie", "abc");
		waitFor(activity::isFinishing);
		// fromHome opens the "我的" entry of the home page.
		BaseActivity centre = fromHome("我的");
		waitFor(() -> texts(centre.contentLayout).containsAll(List.of("newbie", "好友动态")));
		centre.findViewById(R.id.ui_home).performClick();
		// the last screen started for a result, once it is the home page (the centre itself was one)
		waitFor(() -> shadowOf(centre).peekNextStartedActivityForResult().intent.hasExtra("HomePage"));
		ShadowActivity.IntentForResult home = shadowOf(centre).getNextStartedActivityForResult();
		assertTrue(texts(StandInTest.<BaseActivity>show(home.intent).contentLayout).contains("newbie"));
		// back from it, the centre loads the user's data again
		shadowOf(centre).receiveResult(home.intent, Activity.RESULT_CANCELED, null);
		// Two WsUserCenter requests: the first load, and the reload after the home page's result.
		waitFor(() -> requests("/WsUserCenter.").size() == 2);
	}

	@Test
	public void logoutFromTheCentresSettingsClosesTheCentre() throws Exception {
		// saveLogin stores USER as the saved login that the centre uses.
		saveLogin(USER);
		BaseActivity centre = fromHome("我的");
		click(centre.contentLayout, "设置");
		ShadowActivity.IntentForResult started = shadowOf(centre).getNextStartedActivityForResult();
		OptionListActivity options = show(started.intent);
		// The last row of the settings list is logout. Confirming it finishes the options screen
		// with a result.
		row(options.listView, options.listView.getAdapter().getCount() - 1).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(options::isFinishing);
		// Only when the options result is handed back to the centre does the centre finish itself.
		shadowOf(centre).receiveResult(started.intent, shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());
		assertTrue(centre.isFinishing());
		assertEquals("", ServerConfig.loginString);
	}
}
