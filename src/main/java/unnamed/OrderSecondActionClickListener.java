/*
 * Shows a confirm dialog naming the second action; OK passes this listener to
 * OrderConfirmClickListener, and cancel goes to OrderDismissListener with the adapter's view.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3206567.R;

/** The second button of an order row (e.g. confirm receipt): asks first, then runs the order's second action. */
final class OrderSecondActionClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	final OrderGroup group;

	OrderSecondActionClickListener(OrderListAdapter adapter, OrderGroup group) {
		this.adapter = adapter;
		this.group = group;
	}

	public final void onClick(View view) {
		// The message fills order_confirm_action with the second action's title, so the group
		// needs at least two actions or get(1) throws.
		new AlertDialog.Builder(adapter.activity).setTitle(R.string.title)
				.setMessage(adapter.activity.getString(R.string.order_confirm_action, ((ActionItem) group.actions.get(1)).title))
				.setPositiveButton(R.string.ok, new OrderConfirmClickListener(this))
				.setNegativeButton(R.string.cancel, new OrderDismissListener(adapter.view)).show();
	}
}
