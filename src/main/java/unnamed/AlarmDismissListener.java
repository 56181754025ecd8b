/*
 * Dialog click listener for the alarm alert that ends the alert activity, whichever button index
 * or dialog reports the click.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3206567.AlarmAlert;

public final class AlarmDismissListener implements DialogInterface.OnClickListener {
	private AlarmAlert alarmAlert;

	public AlarmDismissListener(AlarmAlert alarmAlert) {
		this.alarmAlert = alarmAlert;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// Just close the alert screen
		alarmAlert.finish();
	}
}
