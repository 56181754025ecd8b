/*
 * Gives every test a fresh StandInServer with the app pointed at it and no saved login, and
 * afterwards stops the server and resets the static fields that would otherwise carry over into
 * the next test. The opening helpers start screens the way the app does, through a home tap, a
 * menu item or ActionHelper.open. They then take the intent the app started and build its activity
 * with Robolectric, so a test walks from one screen to the next. The reading helpers search view
 * trees for shown text, read adapters, toasts and alerts, and read the server's request log and
 * JSON state. Waits poll through AppRunner and fail the test on timeout.
 */
package cn.ralrotra.client3206567;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.android.app.AlixPay;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.ralrotra.push.TuisongService;
import standin.StandInServer;
import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.ServerConfig;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A test of the app against the running stand-in, logged out at the start: opening screens as the app does, and reading them. */
public abstract class StandInTest {
	/** The seed user's login string. */
	protected static final String USER = "u1-7f3a9c";
	/**
	 * Each test gets a new server, and the test reads its request log and state.
	 */
	protected StandInServer server;
	protected Application app;

	@Before
	public void startServer() throws Exception {
		server = new StandInServer().start();
		// The url and the login are static fields the app reads, so they are set before any screen
		// is built. Clearing the prefs with commit writes them before a screen reads them.
		ServerConfig.serverUrl = server.url();
		ServerConfig.loginString = "";
		app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("login", Context.MODE_PRIVATE).edit().clear().commit();
	}

	@After
	public void stopServer() {
		server.stop();
		// Tests set these statics directly, for example loginString, so they are reset here.
		// TuisongService.serverAddress is cleared, and the static payment answer goes back to
		// CANCELLED.
		ServerConfig.loginString = "";
		TuisongService.serverAddress = null;
		AlixPay.answer = AlixPay.CANCELLED;
	}

	/** Saves loginstr where the app keeps its login and reads it at start. */
	protected void saveLogin(String loginstr) {
		// commit writes the pref before it returns, so a screen built right after it sees the
		// login.
		app.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", loginstr).commit();
	}

	/** Asserts that done comes to hold while the app runs (AppRunner.waitFor). */
	protected static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Wrapping the wait in assertTrue makes a timeout fail the test at the line that waited.
		assertTrue(AppRunner.waitFor(done));
	}

	/** The same, with the main looper's clock going on by tick ms each round. */
	protected static void waitFor(BooleanSupplier done, long tick) throws InterruptedException {
		assertTrue(AppRunner.waitFor(done, tick));
	}

	/** Runs the main looper's tasks that are due. */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper with its clock going on for millis, laying out the screen. */
	protected static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected static ActionItem item(int type, String param) {
		// Only the type and the parameter are set; every other field of the item keeps its
		// default.
		ActionItem item = new ActionItem();
		item.actionType = type;
		item.actionParam = param;
		return item;
	}

	protected static ActionItem action(Intent intent) {
		// Reads the item that a started intent carries under "ActionItem".
		return (ActionItem) intent.getSerializableExtra("ActionItem");
	}

	/** Runs item from a new screen as a tap there does, and returns that screen. */
	protected static BaseActivity run(ActionItem item) {
		// A bare BaseActivity stands as the screen the tap comes from. The method returns that
		// screen, not the one it starts.
		BaseActivity from = show(BaseActivity.class);
		ActionHelper.open(from, item, null);
		return from;
	}

	/** Runs item as a tap does, and shows the screen it starts. */
	protected static <T extends Activity> T open(ActionItem item) throws Exception {
		run(item);
		return next();
	}

	protected static <T extends Activity> T open(int type, String param) throws Exception {
		return open(item(type, param));
	}

	/** The launcher, once its menu has loaded. */
	protected static main home() throws Exception {
		main home = show(main.class);
		// The menu loads after start, so the test waits until it has at least one item.
		waitFor(() -> home.menuItems.size() > 0);
		return home;
	}

	/** Picks the home menu's entry titled title, and shows the screen it starts. */
	protected static <T extends Activity> T fromMenu(String title) throws Exception {
		main home = home();
		// The loop does not stop at the first match. Every entry with the title is selected, and
		// next returns the first screen started.
		for (int i = 0; i < home.menuItems.size(); i++)
			if (((ActionItem) home.menuItems.get(i)).title.equals(title))
				home.selectItem(i, true);
		return next();
	}

	/** Starts the launcher, taps the home's entry showing entry, and shows the screen it starts. */
	protected static <T extends Activity> T fromHome(String entry) throws Exception {
		main home = show(main.class);
		// Home entries appear only after loading. findText matches shown views only, so the wait
		// ends once the entry can be tapped.
		waitFor(() -> findText(home.contentLayout, entry) != null);
		findText(home.contentLayout, entry).performClick();
		return next();
	}

	/** The next activity the app started, once it has. */
	protected static Intent started() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The application's shadow sees starts from any activity. peek leaves the intent queued,
		// and get then takes it.
		waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		return shadowOf(app).getNextStartedActivity();
	}

	/** The screen the app started next, built and shown. */
	protected static <T extends Activity> T next() throws Exception {
		return show(started());
	}

	protected static <T extends Activity> T show(Class<T> type) {
		// setup takes the activity through create, start, resume and visible, so its views are
		// laid out.
		return Robolectric.buildActivity(type).setup().get();
	}

	/** The screen intent asks for, built and shown. */
	protected static <T extends Activity> T show(Intent intent) throws Exception {
		// The class comes from the intent's component, so the intent must name one.
		return Robolectric.buildActivity(StandInTest.<T>classOf(intent), intent).setup().get();
	}

	@SuppressWarnings("unchecked")
	protected static <T extends Activity> Class<T> classOf(Intent intent) throws ClassNotFoundException {
		return (Class<T>) Class.forName(intent.getComponent().getClassName());
	}

	/** The view the screen shows in its content. */
	@SuppressWarnings("unchecked")
	protected static <T extends View> T content(Activity activity) {
		// The content view is the first child of contentLayout. T is not checked, so a wrong type
		// fails where the caller assigns it.
		return (T) ((BaseActivity) activity).contentLayout.getChildAt(0);
	}

	/** The first view of type under view, depth first. */
	protected static <T extends View> T find(View view, Class<T> type) {
		// The search is depth first and the root itself is tried first. A view that is not a
		// ViewGroup ends the loop at once.
		if (type.isInstance(view))
			return type.cast(view);
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null)
				return found;
		}
		return null;
	}

	/** The first shown TextView under view whose text is text. */
	protected static TextView findText(View view, String text) {
		return findText(view, TextView.class, text);
	}

	/** The first shown view of type under view whose text is text. */
	protected static <T extends TextView> T findText(View view, Class<T> type, String text) {
		// A match needs the exact text and isShown, so views that are hidden or inside a hidden
		// parent are passed over.
		if (type.isInstance(view) && text.equals(((TextView) view).getText().toString()) && view.isShown())
			return type.cast(view);
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = findText(((ViewGroup) view).getChildAt(i), type, text);
			if (found != null)
				return found;
		}
		return null;
	}

	/** Clicks the shown view with text, or the nearest clickable view around it. */
	protected static void click(View root, String text) {
		View view = findText(root, text);
		assertNotNull(text, view);
		// The climb goes up the parents until it reaches a view that takes clicks.
		while (!view.isClickable())
			view = (View) view.getParent();
		view.performClick();
	}

	/** The texts of the visible TextViews below view, in order. */
	protected static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		AppRunner.texts(view, texts);
		return texts;
	}

	protected static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** The first list of the screen's content. */
	protected static ListView list(Activity activity) {
		return find(((BaseActivity) activity).contentLayout, ListView.class);
	}

	/** Row position of list, as the list shows it. */
	protected static View row(AdapterView<?> list, int position) {
		// A null convertView makes the adapter build a new row, so what it shows comes from the
		// adapter and not from rows already laid out.
		return list.getAdapter().getView(position, null, list);
	}

	protected static View row(Activity activity, int position) {
		return row(list(activity), position);
	}

	protected static String toast() {
		// Returns the latest toast's text, or null if none has been shown.
		return ShadowToast.getTextOfLatestToast();
	}

	/** The latest alert, once there is one. */
	protected static AlertDialog dialog() throws Exception {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** The latest alert, once it is the one titled title. */
	protected static AlertDialog dialog(String title) throws Exception {
		// The title serves as the assertion message, so a timeout names the alert it waited for.
		// String.valueOf turns a missing title into "null".
		assertTrue(title, AppRunner.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& title.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()))));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** The latest alert's title and message as "title|message", or null while there is none. */
	protected static String dialogText() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Either part can appear as "null" when the alert lacks it.
		return dialog == null ? null : shadowOf(dialog).getTitle() + "|" + shadowOf(dialog).getMessage();
	}

	/** Whether the latest alert is showing, with text as its title or message. */
	protected static boolean dialogShows(String text) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The alert must still be showing, and its title or its message must equal text.
		return dialog != null && dialog.isShowing()
				&& (text.equals(String.valueOf(shadowOf(dialog).getTitle())) || text.equals(String.valueOf(shadowOf(dialog).getMessage())));
	}

	/** The requests the stand-in has had that hold part, in order. */
	protected List<String> requests(String part) {
		List<String> found = new ArrayList<String>();
		// The log is copied while holding the server's lock, and only entries containing part are
		// kept.
		synchronized (server) {
			for (String request : server.requests)
				if (request.contains(part))
					found.add(request);
		}
		return found;
	}

	protected JSONArray state(String key) throws JSONException {
		// The returned array is the one the server holds, so a test can change the server's state
		// through it.
		return server.state.getJSONArray(key);
	}

	/** The object in the stand-in's list key whose idKey is id, or null. */
	protected JSONObject record(String key, String idKey, long id) throws JSONException {
		// The list is scanned in order and the first match is returned. An object without idKey
		// makes getLong throw.
		for (int i = 0; i < state(key).length(); i++)
			if (state(key).getJSONObject(i).getLong(idKey) == id)
				return state(key).getJSONObject(i);
		return null;
	}
}
