/*
 * On a click, runs the stored item's action in the adapter's activity through ActionHelper. The
 * item is fixed when the listener is made.
 */
package unnamed;

import android.view.View;

/** Opens the product of a row's second cell. */
final class BottomItemClickListener implements View.OnClickListener {
	private ShopHomeAdapter adapter;
	private PersonalCenterItem item;

	BottomItemClickListener(ShopHomeAdapter adapter, PersonalCenterItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		ActionHelper.open(adapter.activity, item.action, null);
	}
}
