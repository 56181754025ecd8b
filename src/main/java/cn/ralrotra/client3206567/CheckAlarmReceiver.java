/*
 * Handles each alarm broadcast and starts an AlarmCheckThread only when every gate passes:
 * background notifications are on, the AppID extra equals this package, a usable network exists,
 * and the current hour is inside the stored window. A failing gate returns early, most of them
 * after logging why.
 */
package cn.ralrotra.client3206567;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AlarmCheckThread;
import unnamed.ApiClient;

public class CheckAlarmReceiver extends BroadcastReceiver {
	public static int alarmCount = 0;
	public NotificationManager notificationManager;
	private Context context;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		ApiClient.log("CheckNewService", "CheckAlarmReceiver:onReceive");
		this.notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// 取得后台通知的文章推送设置
		SharedPreferences preferences = context.getSharedPreferences("cn.ralrotra.client3206567_preferences",
				Context.MODE_PRIVATE);
		boolean bgnotification = preferences.getBoolean("bgnotification",
				context.getString(R.string.bgnotification).equals("1"));
		if (!bgnotification)
			return;
		// With no extras, getExtras() returns null; the resulting NullPointerException lands in
		// the catch, which also returns.
		try {
			String appId = intent.getExtras().getString("AppID");
			if (appId == null) {
				ApiClient.log("CheckNewService",
						"CheckAlarmReceiver:Extras:AppID:null");
				return;
			}
			if (appId != null && !appId.equals("cn.ralrotra.client3206567")) {
				ApiClient.log("CheckNewService", "CheckAlarmReceiver:Extras:AppID:"
						+ appId);
				return;
			}
		} catch (Exception e) {
			return;
		}
		// Same hour preferences and defaults as BootReceiver; a non-integer value throws.
		int starttime = Integer
				.parseInt(preferences.getString("starttime", "7"));
		int endtime = Integer
				.parseInt(preferences.getString("endtime", "20"));
		ApiClient.log("CheckNewService", "starttime:" + starttime + ",endtime"
				+ endtime);
		SimpleDateFormat formatter = new SimpleDateFormat("HH");
		Date curdate = new Date();
		String curtime = formatter.format(curdate);
		int curtimei = Integer.parseInt(curtime);
		ConnectivityManager connectivityManager = (ConnectivityManager) this.context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		TelephonyManager telephoneManager= (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
		NetworkInfo network = connectivityManager.getActiveNetworkInfo();
		boolean available=false;
	    // A network counts only when background data is allowed. Wi-Fi counts when connected, and
	    // mobile counts when connected with a nonzero subtype and not roaming; other types stay
	    // unavailable.
	    if (network != null && connectivityManager.getBackgroundDataSetting())
	    {
	       int networkType = network.getType();
	       int networkSubType = network.getSubtype();
	       if (networkType == ConnectivityManager.TYPE_WIFI) 
	       {
	           available = network.isConnected();
	       }
	       else if(networkType == ConnectivityManager.TYPE_MOBILE && networkSubType > 0)
	       {  
	       		// 漫游时不检查
	       		if(!telephoneManager.isNetworkRoaming())
	               available = network.isConnected();
	       }
	    }
		if (!available) {
			ApiClient.log("CheckNewService", "Network not connect");
			return;
		} else if (curtimei < starttime || curtimei > endtime) {
			ApiClient.log("CheckNewService", "Time error");
			return;
		}
		// The thread gets this receiver, whose notificationManager and context fields were set at
		// the top of this call.
		new AlarmCheckThread(this, context).start();

	}
	

}
