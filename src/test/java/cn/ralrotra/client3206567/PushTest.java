/*
 * Tests how the app delivers pushes: the settings screen that starts and stops the background
 * checker and stores its interval, the checker that polls over HTTP when its alarm fires, the
 * receiver that shows a pushed broadcast only inside the set hours, the socket push service, and
 * the boot and destroy broadcasts. Notifications are read from the shadow NotificationManager and
 * opened through AlarmAlert and then main, as a tap would. The hours and vibrate switches are
 * written to the app's default preferences file, which is what decides whether a push notifies.
 */
package cn.ralrotra.client3206567;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Calendar;
import java.util.List;

import cn.ralrotra.push.TuisongService;
import standin.PushSocketServer;
import unnamed.ServerConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends StandInTest {
	private SharedPreferences settings() {
		// The default preference file is named after the package with a _preferences suffix, and
		// the settings screen writes there.
		return app.getSharedPreferences("cn.ralrotra.client3206567_preferences", Context.MODE_PRIVATE);
	}

	/** Sets the notification hours to all day, or to an hour that is not now. */
	private void hours(boolean now) {
		// The other hour is the next hour wrapped at 24. At 23:xx, for example, start and end both
		// become "0".
		String other = String.valueOf((Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) % 24);
		settings().edit().putString("starttime", now ? "0" : other).putString("endtime", now ? "23" : other).commit();
	}

	private List<Notification> notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	private Intent pushIntent(String content) {
		// The action is the push action name plus the app's suffix string, and it carries last id
		// 5 with the given text.
		return new Intent("android.cn.zhui.push" + app.getString(R.string.suffix)).putExtra("NewLastID", 5L).putExtra("NewContent", content);
	}

	private static void clickRow(ListView list, int position) {
		list.performItemClick(null, position, 0);
	}

	@Test
	public void settingsSwitchTheCheckerAndStoreTheInterval() throws Exception {
		LocalSettingsActivity activity = show(LocalSettingsActivity.class);
		CheckBoxPreference background = (CheckBoxPreference) activity.findPreference("bgnotification");
		assertTrue(background.isChecked());
		// Row 0 is the background checkbox. Unchecking it stops CheckNewService and sets the
		// summary to 已关闭, and checking it again starts the service.
		clickRow(activity.getListView(), 0);
		assertFalse(settings().getBoolean("bgnotification", true));
		assertEquals(CheckNewService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals("已关闭", background.getSummary());
		clickRow(activity.getListView(), 0);
		assertEquals(CheckNewService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		// Row 4 is the interval list, and its first choice stores 3600000 ms, which is one hour.
		clickRow(activity.getListView(), 4);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		clickRow(dialog.getListView(), 0);
		dialog.dismiss(); // what ListPreference posts to the dialog's window, which is not attached here
		idle();
		assertEquals("3600000", settings().getString("interval", ""));
		assertEquals("每1小时", ((ListPreference) activity.findPreference("interval")).getSummary());
	}

	/** The background checker's alarm, started on a connected network at an hour that notifies. */
	private ShadowAlarmManager.ScheduledAlarm checker() {
		hours(true);
		ShadowConnectivityManager network = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
		network.setBackgroundDataSetting(true);
		network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// Creating the service is what schedules the repeating alarm that the caller reads back.
		Robolectric.buildService(CheckNewService.class).create();
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
	}

	/** Taps the notification showing content and opens it from AlarmAlert; the screen that main then starts. */
	private Intent openPush(String content) throws Exception {
		Notification tapped = null;
		// If several notifications share the text, the last one wins. If none matches, tapped
		// stays null and the next line throws.
		for (Notification notification : notifications())
			if (notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString().equals(content))
				tapped = notification;
		AlarmAlert alert = Robolectric.buildActivity(AlarmAlert.class, shadowOf(tapped.contentIntent).getSavedIntent()).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(content, shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(alert.isFinishing());
		// AlarmAlert starts main, and showing main lets it start the pushed item's screen, which
		// started() returns.
		show(shadowOf(alert).getNextStartedActivity());
		return started();
	}

	@Test
	public void httpCheckNotifiesAndOpenShowsThePushedItem() throws Exception {
		ShadowAlarmManager.ScheduledAlarm alarm = checker();
		// With no interval stored, the checker repeats every six hours.
		assertEquals(6 * 3600000L, alarm.interval);
		alarm.operation.send();
		waitFor(() -> notifications().size() == 2);
		Intent opened = openPush("本周新品已上架");
		assertEquals(HtmlModeActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("本周新品已上架", action(opened).title);

		// The next check asks after the last message seen and brings nothing new.
		alarm.operation.send();
		// The second check asks after LastID=2. The sleep and idle give a late notification time
		// to appear before the count is checked.
		waitFor(() -> server.requests.get(server.requests.size() - 1).contains("LastID=2"));
		Thread.sleep(200);
		idle();
		assertEquals(2, notifications().size());
	}

	@Test
	public void pushQueuedAtTheServerIsNotifiedAtTheNextCheckAndOpens() throws Exception {
		ShadowAlarmManager.ScheduledAlarm alarm = checker();
		// A push queued on the server arrives at the next check as a third notification. It opens
		// a map card with source id "1" taken from its ZhuiID.
		server.queue(new JSONObject().put("SCID", 1).put("SoftID", 3206567).put("NewContent", "旗舰店周末有活动").put("ZhuiType", 317).put("ZhuiID", 1));
		alarm.operation.send();
		waitFor(() -> notifications().size() == 3);
		Intent opened = openPush("旗舰店周末有活动");
		assertEquals(MapCardActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("1", action(opened).sourceId);
	}

	@Test
	public void pushShowsOnlyInsideTheHoursAndVibratesWhenSet() throws Exception {
		// Outside the hours nothing is shown. Inside them, with vibrate on, the notification's
		// defaults are DEFAULT_ALL.
		hours(false);
		app.sendBroadcast(pushIntent("outside"));
		idle();
		assertTrue(notifications().isEmpty());
		hours(true);
		settings().edit().putBoolean("vibrate", true).commit();
		app.sendBroadcast(pushIntent("inside"));
		idle();
		assertEquals(1, notifications().size());
		assertEquals(Notification.DEFAULT_ALL, notifications().get(0).defaults);
	}

	@Test
	public void socketPushArrivesAsNotification() throws Exception {
		hours(true);
		PushSocketServer push = new PushSocketServer();
		try {
			// The static address has to be set before the service is created so it connects to the
			// local socket server, and the login is the first thing the server receives.
			TuisongService.serverAddress = push.address();
			ServerConfig.loginString = USER;
			ServiceController<TuisongService> service = Robolectric.buildService(TuisongService.class).create().startCommand(0, 1);
			waitFor(() -> push.clientCount() == 1);
			assertEquals(USER, push.logins.get(0));
			push.queue(new JSONObject().put("SCID", 1).put("NewLastID", 9).put("NewContent", "新消息到了").put("ZhuiType", 0).put("ZhuiID", 13));
			waitFor(() -> notifications().size() == 1);
			assertEquals("新消息到了", notifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
			service.destroy();
		} finally {
			// The server is stopped even when an assertion fails, so its socket does not outlive
			// the test.
			push.stop();
		}
	}

	@Test
	public void bootRestartsTheCheckerWithALoginAndExitsWithout() throws Exception {
		// With a saved login, boot starts the checker by its action name, and showing main starts
		// it again by component.
		saveLogin(USER);
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();
		assertEquals("cn.ralrotra.client3206567.CheckNewService", shadowOf(app).getNextStartedService().getAction());
		main home = show(main.class);
		assertEquals(CheckNewService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		// With the login cleared, the destroy broadcast finishes main and no service is started.
		saveLogin("");
		app.sendBroadcast(new Intent("cn.ralrotra.push.destroy"));
		idle();
		assertTrue(home.isFinishing());
		assertEquals(null, shadowOf(app).getNextStartedService());
	}
}
