/*
 * Reads the last seen message id from the default preferences and asks CheckNew for anything
 * newer. Each message is handed to PushMessage.send, and the largest id seen is stored, so the
 * next check starts after it. Any failure is logged and leaves the stored id unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client3206567.CheckAlarmReceiver;

/**
 * One background check ("http" push mode): asks the server for the messages after the last one
 * seen and hands each on as the push broadcast.
 */
public class AlarmCheckThread extends Thread {
	private final Context context;

	public AlarmCheckThread(CheckAlarmReceiver receiver, Context context) {
		// The receiver is not kept; only the context is used.
		this.context = context;
	}

	@Override
	public void run() {
		try {
			SharedPreferences preferences = context.getSharedPreferences("cn.ralrotra.client3206567_preferences", Context.MODE_PRIVATE);
			// 0 when no id has been stored yet.
			long lastId = preferences.getLong("NewLastID", 0);
			HttpHelper reply = HttpHelper.request(context, ServerConfig.getBaseUrl(context, "") + "/push/CheckNew."
					+ ServerConfig.extension + "?LastID=" + lastId + ServerConfig.getCommonParams(context), 0, false, false);
			ApiResult status = new ApiResult(reply.getChild("StatusInfo"));
			if (!status.success) {
				// A failed status is logged and nothing is stored.
				ApiClient.log("CheckNewService", status.message);
				return;
			}
			for (HttpHelper item : reply.getList("News")) {
				PushMessage.send(context, item);
				// Math.max keeps the highest id even if messages arrive out of order; ids 7, 9, 8
				// leave 9.
				lastId = Math.max(lastId, item.getLong("NewLastID"));
				// A static count on the receiver, raised once for each message handed on.
				CheckAlarmReceiver.alarmCount++;
			}
			// Written only after the whole list has been handed on; if an exception is thrown
			// midway, the next check starts again from the old id.
			preferences.edit().putLong("NewLastID", lastId).commit();
		} catch (Exception e) {
			ApiClient.logError("CheckNewService", "check", e);
		}
	}
}
