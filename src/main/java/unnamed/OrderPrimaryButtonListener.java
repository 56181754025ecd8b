/*
 * Bound to one order line; the first action is read on click, so the line must hold at least one
 * action or get(0) throws.
 */
package unnamed;

import android.view.View;

/** The first button of a product row of the order detail: runs the line's first action. */
final class OrderPrimaryButtonListener implements View.OnClickListener {
	private OrderDetailAdapter adapter;
	private OrderItem item;

	OrderPrimaryButtonListener(OrderDetailAdapter adapter, OrderItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View view) {
		ActionHelper.open(adapter.activity, (ActionItem) item.actions.get(0), null);
	}
}
