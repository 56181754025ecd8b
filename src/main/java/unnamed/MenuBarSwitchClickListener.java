/*
 * Leaves the menu bar for the account screen, which is named by a class string and resolved in the
 * activity's own package at run time.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

/** The menu bar's switch-account entry: hides the bar and opens the account management. */
final class MenuBarSwitchClickListener implements View.OnClickListener {
	private final MenuBarAdapter adapter;

	MenuBarSwitchClickListener(MenuBarAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		adapter.menuBar.hide();
		Intent intent = new Intent().setClassName(adapter.activity, "cn.ralrotra.client3206567.ManageAccountActivity");
		// The boolean extra isExtends is set to true for the account screen to read.
		intent.putExtra("isExtends", true);
		adapter.activity.startActivity(intent);
	}
}
