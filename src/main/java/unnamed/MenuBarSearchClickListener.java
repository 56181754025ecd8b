/*
 * Uses the adapter's bar and activity like the other menu bar listeners; the search itself comes
 * from the activity's onSearchRequested.
 */
package unnamed;

import android.view.View;

/** The menu bar's search entry: hides the bar and starts the activity's search. */
final class MenuBarSearchClickListener implements View.OnClickListener {
	private final MenuBarAdapter adapter;

	MenuBarSearchClickListener(MenuBarAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		adapter.menuBar.hide();
		adapter.activity.onSearchRequested();
	}
}
