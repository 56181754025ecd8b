/*
 * Opens a thumbnail's action with the adapter's activity; a thumbnail without an action ignores
 * taps.
 */
package unnamed;

import android.view.View;

/** A tap on a thumbnail opens its action. */
final class ThumbnailClickListener implements View.OnClickListener {
	private ThumbnailAdapter adapter;
	private ThumbnailInfo info;

	ThumbnailClickListener(ThumbnailAdapter adapter, ThumbnailInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public final void onClick(View view) {
		// info is fixed at construction, so each cell needs its own listener.
		if (info.action != null)
			ActionHelper.open(adapter.activity, info.action, null);
	}
}
