/*
 * Starts a fresh thread per tap, so the check stays off the UI thread; repeated taps start
 * parallel checks.
 */
package unnamed;

import android.view.View;

/** Option type 3, check for update: UpdateCheckTask on its own thread. */
final class OptionUpdateClickListener implements View.OnClickListener {
	final OptionListAdapter adapter;

	OptionUpdateClickListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View view) {
		new Thread(new UpdateCheckTask(this)).start();
	}
}
