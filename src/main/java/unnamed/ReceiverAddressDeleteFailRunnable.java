/*
 * Holds the delete task and the failed ApiResult; run on the UI thread, it hands
 * ActionHelper.showMessage the activity of the task owner's view, the message and the whole
 * result.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopReceiverAddressDetailView;

/** Shows why a receiver address could not be deleted. */
final class ReceiverAddressDeleteFailRunnable implements Runnable {
	private ReceiverAddressDeleteTask parent;
	private ApiResult result;

	ReceiverAddressDeleteFailRunnable(ReceiverAddressDeleteTask parent, ApiResult result) {
		this.parent = parent;
		this.result = result;
	}

	public void run() {
		ActionHelper.showMessage(WeShopReceiverAddressDetailView.getActivity(parent.owner.view), result.message, result);
	}
}
