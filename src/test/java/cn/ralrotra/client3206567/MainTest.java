package cn.ralrotra.client3206567;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import unnamed.ServerConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	private StandInServer server;

	@Before
	public void startServer() throws Exception {
		server = new StandInServer().start();
		ServerConfig.serverUrl = server.url();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static List<String> screen(main activity) {
		List<String> texts = new ArrayList<String>();
		AppRunner.texts(activity.contentLayout, texts);
		return texts;
	}

	private int homeRequests() {
		int n = 0;
		for (String request : server.requests)
			if (request.startsWith("/api/app/Index."))
				n++;
		return n;
	}

	@Test
	public void startShowsHomeMenuWithSavedLogin() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", "u1-7f3a9c").commit();
		main activity = Robolectric.buildActivity(main.class).setup().get();
		assertTrue(AppRunner.waitFor(() -> !screen(activity).isEmpty()));
		assertTrue(screen(activity).contains("购物车"));
		assertEquals("微商城", activity.titleText.getText().toString());
		assertTrue(server.requests.get(0), server.requests.get(0).contains("loginstr=u1-7f3a9c"));
	}

	@Test
	public void startWithoutServerShowsNetworkError() throws Exception {
		server.stop();
		main activity = Robolectric.buildActivity(main.class).setup().get();
		assertTrue(AppRunner.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.errorNetwork), shadowOf(dialog).getTitle().toString());
		assertTrue(screen(activity).isEmpty());
	}

	@Test
	public void goHomeKeepsHomeAndReloadLoadsAgain() throws Exception {
		ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
		main activity = controller.get();
		assertTrue(AppRunner.waitFor(() -> !screen(activity).isEmpty()));
		Intent home = new Intent(activity, main.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		controller.newIntent(home);
		Thread.sleep(300);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(1, homeRequests());
		assertTrue(screen(activity).contains("购物车"));
		controller.newIntent(new Intent(home).putExtra("RELOAD", true));
		assertTrue(AppRunner.waitFor(() -> homeRequests() == 2));
		assertTrue(AppRunner.waitFor(() -> screen(activity).contains("购物车")));
	}
}
