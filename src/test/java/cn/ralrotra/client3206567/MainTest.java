/*
 * Starts the main activity against the test server and checks its content layout. A saved login is
 * sent with the first request. A stopped server brings the network-error dialog and leaves the
 * screen empty. A new intent with CLEAR_TOP and SINGLE_TOP reuses the loaded home, unless it
 * carries the RELOAD extra.
 */
package cn.ralrotra.client3206567;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTest extends StandInTest {
	/**
	 * The texts of the content layout, so the list stays empty until the home entries have loaded.
	 */
	private static List<String> screen(main activity) {
		return texts(activity.contentLayout);
	}

	@Test
	public void startShowsHomeMenuWithSavedLogin() throws Exception {
		saveLogin(USER);
		main activity = show(main.class);
		waitFor(() -> !screen(activity).isEmpty());
		assertTrue(screen(activity).contains("购物车"));
		assertEquals("微商城", activity.titleText.getText().toString());
		assertTrue(server.requests.get(0), server.requests.get(0).contains("loginstr=" + USER));
	}

	@Test
	public void startWithoutServerShowsNetworkError() throws Exception {
		server.stop();
		main activity = show(main.class);
		assertEquals(activity.getString(R.string.errorNetwork), shadowOf(dialog()).getTitle().toString());
		assertTrue(screen(activity).isEmpty());
	}

	@Test
	public void goHomeKeepsHomeAndReloadLoadsAgain() throws Exception {
		ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
		main activity = controller.get();
		waitFor(() -> !screen(activity).isEmpty());
		Intent home = new Intent(activity, main.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		controller.newIntent(home);
		// The sleep and the idle give an unwanted second Index load time to happen, so a count of
		// one proves the home was kept.
		Thread.sleep(300);
		idle();
		assertEquals(1, requests("/api/app/Index.").size());
		assertTrue(screen(activity).contains("购物车"));
		// The same intent with RELOAD set must send a second Index request and rebuild the
		// entries.
		controller.newIntent(new Intent(home).putExtra("RELOAD", true));
		waitFor(() -> requests("/api/app/Index.").size() == 2);
		waitFor(() -> screen(activity).contains("购物车"));
	}
}
