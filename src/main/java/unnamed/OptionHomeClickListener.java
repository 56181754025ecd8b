/*
 * Navigates from the options list to main without adding a second copy.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3206567.main;

/** Option type 4, home: back to the existing main. */
final class OptionHomeClickListener implements View.OnClickListener {
	final OptionListAdapter adapter;

	OptionHomeClickListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(adapter.activity, main.class);
		// CLEAR_TOP finishes every activity above main, and SINGLE_TOP hands the intent to the
		// existing main through onNewIntent instead of recreating it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		adapter.activity.startActivity(intent);
	}
}
