package cn.ralrotra.client3206567;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.ralrotra.push.TuisongService;
import standin.StandInServer;
import unnamed.ServerConfig;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A test of the app against the running stand-in, with what such tests look for on the screen. */
public abstract class StandInTest {
	protected StandInServer server;
	protected Application app;

	@Before
	public void startServer() throws Exception {
		server = new StandInServer().start();
		ServerConfig.serverUrl = server.url();
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void stopServer() {
		server.stop();
		ServerConfig.loginString = "";
		TuisongService.serverAddress = null;
	}

	/** The next activity the app started, once it has. */
	protected Intent started() throws Exception {
		assertTrue(AppRunner.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
		return shadowOf(app).getNextStartedActivity();
	}

	/** The latest dialog, once it is the one titled title. */
	protected static AlertDialog dialog(String title) throws Exception {
		assertTrue(title, AppRunner.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& title.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()))));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** The first view of type under view, depth first. */
	protected static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view))
			return type.cast(view);
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null)
				return found;
		}
		return null;
	}

	/** The view under view whose text is text. */
	protected static View findText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
			return view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = findText(((ViewGroup) view).getChildAt(i), text);
			if (found != null)
				return found;
		}
		return null;
	}
}
