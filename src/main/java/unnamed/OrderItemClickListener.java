/*
 * Opens the detail by building an action item locally with type 233 and a title from resources.
 */
package unnamed;

import android.view.View;

/** A tap on an order row opens the order's detail. */
final class OrderItemClickListener implements View.OnClickListener {
	private OrderListAdapter adapter;
	private OrderGroup group;

	OrderItemClickListener(OrderListAdapter adapter, OrderGroup group) {
		this.adapter = adapter;
		this.group = group;
	}

	public final void onClick(View view) {
		ActionItem detail = new ActionItem();
		detail.actionType = 233;
		detail.title = adapter.activity.getString(cn.ralrotra.client3206567.R.string.order_detail_title);
		// The id comes from the group's first item, e.g. orderId 1001 gives "OID=1001"; a group
		// without items throws here.
		detail.actionParam = "OID=" + ((OrderItem) group.items.get(0)).orderId;
		ActionHelper.open(adapter.activity, detail, null);
	}
}
