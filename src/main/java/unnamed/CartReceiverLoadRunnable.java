/*
 * Runs on a new thread started by CartReceiverClickListener. It fetches the default receiver and
 * opens the receiver page with action type 210 and that receiver, for request code 60234.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.view.WeShopOrderCartView;

final class CartReceiverLoadRunnable implements Runnable {
	CartReceiverLoadRunnable(CartReceiverClickListener cartReceiverClickListener) {
		task = cartReceiverClickListener;
	}

	public final void run() {
		try {
			ReceiverInfo receiverAddress = ApiClient.getDefaultReceiver(WeShopOrderCartView.getActivity(task.cartView));
			Intent intent = new Intent(WeShopOrderCartView.getActivity(task.cartView), BaseActivity.class);
			ActionItem actionItem = new ActionItem();
			actionItem.actionType = 210;
			intent.putExtra("ReceiverInfo", receiverAddress);
			intent.putExtra("ActionItem", actionItem);
			WeShopOrderCartView.getActivity(task.cartView).startActivityForResult(intent, 60234);
			WeShopOrderCartView.getLoadingDialog(task.cartView).dismiss();
		} catch (Exception e) {
			// Any failure, including the fetch, only logs and closes the loading dialog, so no
			// page opens and no message is shown.
			e.printStackTrace();
			WeShopOrderCartView.getLoadingDialog(task.cartView).dismiss();
		}
	}

	private CartReceiverClickListener task;
}
