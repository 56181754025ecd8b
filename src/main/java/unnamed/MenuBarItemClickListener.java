/*
 * Each menu bar entry gets its own listener, which keeps the adapter (for the bar and its
 * activity) and the entry's action item until the entry is tapped.
 */
package unnamed;

import android.view.View;

/** A menu bar entry of the server: hides the bar and opens the entry's action. */
final class MenuBarItemClickListener implements View.OnClickListener {
	private final MenuBarAdapter adapter;
	private final ActionItem item;

	MenuBarItemClickListener(MenuBarAdapter adapter, ActionItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		adapter.menuBar.hide();
		ActionHelper.open(adapter.activity, item, null);
	}
}
