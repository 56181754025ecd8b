/*
 * Handles push and restart broadcasts, both reading the same preference file. A push shows a
 * notification when the current hour is inside the user's window and background notifications are
 * on; tapping it opens AlarmAlert with the message extras. Boot or destroy broadcasts restart a
 * background checker, but only when notifications are on and a login string is stored. Otherwise
 * the application exits.
 */
package cn.ralrotra.client3206567;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ApiClient;
import unnamed.PushMessage;
import unnamed.ServerConfig;

/**
 * Handles three broadcasts: the push action (a prefix plus the suffix resource), boot completion,
 * and "cn.ralrotra.push.destroy". The last two restart the background checker.
 */
public class BootReceiver extends BroadcastReceiver {
	private NotificationManager notificationManager;

	@Override
	public void onReceive(Context context, Intent intent) {
		ApiClient.log("TuisongService", "in BootReceivce");
		ApiClient.log("TuisongService",
				"android.cn.zhui.push" + context.getString(R.string.suffix));
		ApiClient.log("TuisongService", "intent.getAction() = " + intent.getAction());
		// The push action is the fixed prefix joined with the suffix resource, so each build
		// listens only for its own suffix.
		if (intent.getAction().equals("android.cn.zhui.push"
				+ context.getString(R.string.suffix))) {
			if (this.notificationManager == null) {
				this.notificationManager = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
			}
			// 取得后台通知的文章推送设置
			SharedPreferences perferences = context.getSharedPreferences("cn.ralrotra.client3206567_preferences",
					Context.MODE_PRIVATE);
			// Hours are stored as strings, defaulting to 7 and 20; a value that is not an integer
			// makes parseInt throw out of onReceive.
			int starttime = Integer
					.parseInt(perferences.getString("starttime", "7"));
			int endtime = Integer
					.parseInt(perferences.getString("endtime", "20"));
			boolean vibrator = perferences.getBoolean("vibrate", false);
			SimpleDateFormat formatter = new SimpleDateFormat("HH");
			Date curdate = new Date();
			String curtime = formatter.format(curdate);
			int curtimei = Integer.parseInt(curtime);
			// Both bounds are inclusive on the hour. With 7 and 20, 20:45 gives "20" and passes,
			// while 21:05 gives 21 and 06:59 gives 6, and both are dropped.
			if (curtimei >= starttime && curtimei <= endtime) {
				// With no stored choice, the default is true only when the bgnotification resource
				// is "1".
				boolean bgnotification = perferences.getBoolean(
						"bgnotification",
						context.getString(R.string.bgnotification).equals(
								"1"));

				if (bgnotification) {
					Bundle bundle = intent.getExtras();// 获取推送的对象
					if (bundle != null) {
						PushMessage pushMessage = new PushMessage();
						pushMessage.scId=bundle.getInt("SCID");
						pushMessage.softId=bundle.getInt("SoftID");
						pushMessage.newLastId=bundle.getLong("NewLastID");
						pushMessage.newContent=bundle.getString("NewContent");
						pushMessage.zhuiType=bundle.getInt("ZhuiType");
						pushMessage.zhuiId=bundle.getInt("ZhuiID");
						// 显示推送通知
						Notification notification = new Notification(
								R.drawable.zhui,
								context.getString(R.string.tuisongtitle),
								System.currentTimeMillis());// 创建一个Notification
						if (vibrator) {// 判断是否需要震动
							notification.defaults = Notification.DEFAULT_ALL;
						} else {
							notification.defaults = Notification.DEFAULT_SOUND;
						}
						notification.flags |= Notification.FLAG_AUTO_CANCEL;// 设置通知被点击一次的使消失
						Intent alertIntent = new Intent(context,
								AlarmAlert.class);// 点击显示文章
						Bundle pbundle = new Bundle();
						pbundle.putInt("SCID", pushMessage.scId);
						pbundle.putInt("SoftID",pushMessage.softId);
						pbundle.putLong("NewLastID",pushMessage.newLastId);
						pbundle.putString("NewContent",pushMessage.newContent);
						pbundle.putInt("ZhuiType",pushMessage.zhuiType);
						pbundle.putInt("ZhuiID",pushMessage.zhuiId);

						alertIntent.putExtras(pbundle);
						alertIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TOP);
						// One request code a message, so that each notification keeps its own extras.
						PendingIntent pi = PendingIntent.getActivity(
								context, (int) pushMessage.newLastId, alertIntent, PendingIntent.FLAG_UPDATE_CURRENT);

						// Rebuilds the notification with Notification.Builder, reusing the icon,
						// ticker, time and defaults of the first object. That object, and the
						// flags set on it, are then dropped, and setAutoCancel(true) restores the
						// auto-cancel.
						notification = new Notification.Builder(context).setSmallIcon(notification.icon)
								.setTicker(notification.tickerText).setWhen(notification.when)
								.setDefaults(notification.defaults).setAutoCancel(true)
								.setContentTitle(context.getString(R.string.app_name))
								.setContentText(pushMessage.newContent).setContentIntent(pi).getNotification();
						// 显示
						notificationManager.notify((int) pushMessage.newLastId,
								notification);
					}
				}

			}

		} else if (intent.getAction()
				.equals(Intent.ACTION_BOOT_COMPLETED)||intent.getAction().equals("cn.ralrotra.push.destroy")) {
			ApiClient.log("CheckNewService", "program start");
			SharedPreferences sharedPreferences = context.getSharedPreferences(
					"cn.ralrotra.client3206567_preferences",
					Context.MODE_PRIVATE);
			SharedPreferences loginPreferences = context.getSharedPreferences(
					"login", Context.MODE_PRIVATE);
			boolean bgnotification = sharedPreferences.getBoolean(
					"bgnotification",
					context.getString(R.string.bgnotification).equals("1"));
			if (bgnotification) {
				// An empty login string counts as not logged in.
				String loginstr = loginPreferences.getString("loginstr", "");
				if (!loginstr.equals("")) {
					ApiClient.log("CheckNewService", "user has login");
					ServerConfig.loginString = loginstr;
					// pushmode picks the checker. "http" starts CheckNewService, "socket" starts
					// TuisongService, and any other value starts neither. Each one starts only
					// when main.isServiceRunning reports it is not running.
					if (context.getString(R.string.pushmode).equals("http")&&!main.isServiceRunning(context, "cn.ralrotra.client3206567.CheckNewService")) {
						Intent is = new Intent(
								"cn.ralrotra.client3206567.CheckNewService");
						// Binding the intent to this package makes it explicit; startService
						// rejects implicit service intents from Android 5.0 on.
						is.setPackage(context.getPackageName());
						context.startService(is);
					}
					if (context.getString(R.string.pushmode).equals("socket")&&!main.isServiceRunning(context, "cn.ralrotra.push.TuisongService")) {
						Intent is = new Intent(
								"cn.ralrotra.push.TuisongService");
						is.setPackage(context.getPackageName());
						context.startService(is);
					}
				} else {
					ApiClient.log("CheckNewService", "user has no login");
					MyApplication.instance.exit();
				}
			} else {
				ApiClient.log("CheckNewService", "bgnotification is false");
				MyApplication.instance.exit();
			}

		}

	}

}
