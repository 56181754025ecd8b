/*
 * Opens a row's first product through ActionHelper with the shop home adapter's activity; the item
 * is fixed when the listener is made.
 */
package unnamed;

import android.view.View;

/** Opens the product of a row's first cell. */
final class TopItemClickListener implements View.OnClickListener {
	private ShopHomeAdapter adapter;
	private PersonalCenterItem item;

	TopItemClickListener(ShopHomeAdapter adapter, PersonalCenterItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		ActionHelper.open(adapter.activity, item.action, null);
	}
}
