/*
 * Builds the about text from string resources: the app name on the first line, then the Version
 * label, a full-width colon and current_version.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3206567.OptionListActivity;
import cn.ralrotra.client3206567.R;

/** Option type 1, about: the app's name and version. */
final class OptionAboutClickListener implements View.OnClickListener {
	final OptionListAdapter adapter;

	OptionAboutClickListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View view) {
		OptionListActivity activity = adapter.activity;
		// The OK button has a null listener, so it only closes the dialog.
		new AlertDialog.Builder(activity).setTitle(R.string.menu_about)
				.setMessage(activity.getString(R.string.app_name) + "\n" + activity.getString(R.string.Version) + "："
						+ activity.getString(R.string.current_version))
				.setPositiveButton(R.string.btn_ok, null).show();
	}
}
