/*
 * Each listener is tied to one product row's order line; a line without an action item ignores the
 * tap instead of throwing.
 */
package unnamed;

import android.view.View;

/** A tap on a product row of the order detail opens the product's page, when the line names one. */
final class OrderProductClickListener implements View.OnClickListener {
	private OrderDetailAdapter adapter;
	private OrderItem item;

	OrderProductClickListener(OrderDetailAdapter adapter, OrderItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View view) {
		if (item.action != null)
			ActionHelper.open(adapter.activity, item.action, null);
	}
}
