/*
 * Dialog click listener that turns the pushed message behind an alarm alert into extras for the
 * main screen, starts that screen, and then finishes the alert.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.ralrotra.client3206567.AlarmAlert;
import cn.ralrotra.client3206567.main;

public final class AlarmOpenListener implements DialogInterface.OnClickListener {
	private AlarmAlert alarmAlert;
	private PushMessage zhuiInfo;

	public AlarmOpenListener(AlarmAlert alarmAlert, PushMessage zhuiInfo) {
		this.alarmAlert = alarmAlert;
		this.zhuiInfo = zhuiInfo;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// Open the main screen with the pushed item, then close the alert
		Intent intent = new Intent(alarmAlert, main.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Each PushMessage field goes in under its own fixed key, so the screen that reads these
		// extras must use exactly these names and types.
		Bundle bundle = new Bundle();
		bundle.putInt("SCID", zhuiInfo.scId);
		bundle.putInt("SoftID", zhuiInfo.softId);
		bundle.putLong("NewLastID", zhuiInfo.newLastId);
		bundle.putString("NewContent", zhuiInfo.newContent);
		bundle.putInt("ZhuiType", zhuiInfo.zhuiType);
		bundle.putInt("ZhuiID", zhuiInfo.zhuiId);
		intent.putExtras(bundle);
		alarmAlert.startActivity(intent);
		alarmAlert.finish();
	}
}
