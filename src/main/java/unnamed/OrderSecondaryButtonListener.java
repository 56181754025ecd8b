/*
 * Reads the line's second action on each click, so the line must hold at least two actions or
 * get(1) throws.
 */
package unnamed;

import android.view.View;

/** The second button of a product row of the order detail: runs the line's second action. */
final class OrderSecondaryButtonListener implements View.OnClickListener {
	private OrderDetailAdapter adapter;
	private OrderItem item;

	OrderSecondaryButtonListener(OrderDetailAdapter adapter, OrderItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View view) {
		ActionHelper.open(adapter.activity, (ActionItem) item.actions.get(1), null);
	}
}
