/*
 * Bound to one order group; the action is read at click time, so the group must hold at least one
 * action or get(0) throws.
 */
package unnamed;

import android.view.View;

/** The first button of an order row: runs the order's first action. */
final class OrderFirstActionClickListener implements View.OnClickListener {
	private OrderListAdapter adapter;
	private OrderGroup group;

	OrderFirstActionClickListener(OrderListAdapter adapter, OrderGroup group) {
		this.adapter = adapter;
		this.group = group;
	}

	public final void onClick(View view) {
		ActionHelper.open(adapter.activity, (ActionItem) group.actions.get(0), null);
	}
}
