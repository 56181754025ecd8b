/*
 * send copies six values of a server item into a broadcast whose action is a fixed prefix plus the
 * app's suffix string, so only receivers registered for that exact action get it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.ralrotra.client3206567.R;

/** One pushed message: what BootReceiver shows and what main opens (ZhuiType, ZhuiID). */
public class PushMessage {
	public int scId;
	public int softId;
	public long newLastId;
	public String newContent;
	public int zhuiType;
	public int zhuiId;

	/** Hands the message item (keys as the extras) on as the push broadcast that BootReceiver shows. */
	public static void send(Context context, HttpHelper item) {
		Intent intent = new Intent("android.cn.zhui.push" + context.getString(R.string.suffix));
		intent.putExtra("SCID", item.getInt("SCID"));
		intent.putExtra("SoftID", item.getInt("SoftID"));
		// NewLastID goes in as a long, the rest as int or String, so a receiver must read each
		// with the matching getter.
		intent.putExtra("NewLastID", item.getLong("NewLastID"));
		intent.putExtra("NewContent", item.getString("NewContent"));
		intent.putExtra("ZhuiType", item.getInt("ZhuiType"));
		intent.putExtra("ZhuiID", item.getInt("ZhuiID"));
		context.sendBroadcast(intent);
	}
}
