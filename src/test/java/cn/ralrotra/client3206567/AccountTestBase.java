package cn.ralrotra.client3206567;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.ServerConfig;

import static org.robolectric.Shadows.shadowOf;

/** What the account and address tests share: the stand-in, opening screens as the app does, and reading them. */
public abstract class AccountTestBase {
	protected StandInServer server;

	@Before
	public void startServer() throws Exception {
		server = new StandInServer().start();
		ServerConfig.serverUrl = server.url();
		ServerConfig.loginString = "";
		RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().clear().commit();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Opens item through ActionHelper.open, as a home entry does, and starts the activity it asks for. */
	protected Activity open(int actionType) {
		ActionItem item = new ActionItem();
		item.actionType = actionType;
		Activity home = Robolectric.buildActivity(Activity.class).setup().get();
		ActionHelper.open(home, item, null);
		return next(home);
	}

	/** Waits for from to start an activity, and starts it. */
	protected Activity next(Activity from) {
		Intent[] intent = new Intent[1];
		try {
			AppRunner.waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		return Robolectric.buildActivity(classOf(intent[0]), intent[0]).setup().get();
	}

	@SuppressWarnings("unchecked")
	private static Class<Activity> classOf(Intent intent) {
		try {
			return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static String dialogText() {
		android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : shadowOf(dialog).getTitle() + "|" + shadowOf(dialog).getMessage();
	}

	protected static boolean waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
		return AppRunner.waitFor(done);
	}
}
