/*
 * Confirms the order group's second action: it fills in missing item, order and seller parameters,
 * marks the action applied and starts it.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3206567.view.WeShopMyOrderView;

// 应用动作
final class OrderConfirmClickListener implements android.content.DialogInterface.OnClickListener {
	private OrderSecondActionClickListener holder;

	OrderConfirmClickListener(OrderSecondActionClickListener listener) {
		holder = listener;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Each parameter is appended only when its name is absent, so repeated confirmations do
		// not duplicate it; "a=1" with item 5 becomes "a=1&itemid=5". The group needs at least two
		// actions and one item.
		if (((ActionItem) holder.group.actions.get(1)).actionParam.indexOf("itemid") < 0) {
			((ActionItem) holder.group.actions.get(1)).actionParam += "&itemid=" + ((OrderItem) holder.group.items.get(0)).itemId;
		}

		if (((ActionItem) holder.group.actions.get(1)).actionParam.indexOf("OID") < 0) {
			((ActionItem) holder.group.actions.get(1)).actionParam += "&OID=" + ((OrderItem) holder.group.items.get(0)).orderId;
		}

		if (((ActionItem) holder.group.actions.get(0)).actionParam.indexOf("toUID") < 0) {
			((ActionItem) holder.group.actions.get(0)).actionParam += "&toUID=" + holder.group.sellerId;
		}

		((ActionItem) holder.group.actions.get(1)).applied = true;
		ActionHelper.start(holder.adapter.activity, (ActionItem) holder.group.actions.get(1), WeShopMyOrderView.getSourceId(holder.adapter.view),
				null, null);
	}
}
