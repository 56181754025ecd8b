/*
 * Schedules the periodic new-content check. If background notifications are on, onCreate sets a
 * repeating wakeup alarm that broadcasts to CheckAlarmReceiver with this package as AppID, and
 * onDestroy cancels it. Binding returns a ServiceBinder for this service.
 */
package cn.ralrotra.client3206567;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.SystemClock;

import unnamed.ApiClient;
import unnamed.ServiceBinder;

public class CheckNewService extends Service {
	private AlarmManager am = null;
	private PendingIntent sender = null;
	/**
	 * Default of six hours: 60000 × 60 × 6 = 21,600,000 ms.
	 */
	private static long intervalMillis = 60000 * 60 * 6;
	private final IBinder binder = new ServiceBinder(this);

	@Override
	public IBinder onBind(Intent intent) {
		ApiClient.log("CheckNewService", "service onBind");
		return binder;
	}

	@Override
	public void onCreate() {
		ApiClient.log("CheckNewService", "service create");
		SharedPreferences perferences = getSharedPreferences("cn.ralrotra.client3206567_preferences", Context.MODE_PRIVATE);
		boolean bgnotification = perferences.getBoolean("bgnotification",
				this.getString(R.string.bgnotification).equals("1"));
		if (bgnotification) {
			ApiClient.log("CheckNewService", "startING");
			// The interval preference is a millisecond string. Because the field is static, a
			// parsed value becomes the default for later creations in the same process.
			intervalMillis = Long.parseLong(perferences.getString("interval",
					String.valueOf(intervalMillis)));
			ApiClient.log("CheckNewService", "interval:" + intervalMillis);
			Intent intent = new Intent(CheckNewService.this,
					CheckAlarmReceiver.class);
			intent.putExtra("AppID", "cn.ralrotra.client3206567");
			this.am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			// Request code 0 with FLAG_UPDATE_CURRENT gives the same pending intent each time. A
			// new setRepeating therefore replaces the earlier alarm, and onDestroy's cancel
			// matches it.
			this.sender = PendingIntent.getBroadcast(this, 0, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			// The first trigger is now, so a check runs at once.
			am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
					SystemClock.elapsedRealtime(), intervalMillis, this.sender);
		} else {
			ApiClient.log("CheckNewService", "service:bgnotification false");
		}
	}

	@Override
	public void onDestroy() {
		ApiClient.log("CheckNewService", "onDestroy");
		if (this.am != null && this.sender != null) {
			am.cancel(this.sender);
		}

		super.onDestroy();
	}
}
