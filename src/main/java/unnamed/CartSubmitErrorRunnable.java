/*
 * Shows the server's status message after a rejected cart submit. It reaches the cart view through
 * CartSubmitRunnable, its CartSubmitStarter and the click listener, and it is posted to the view's
 * handler.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopOrderCartView;

final class CartSubmitErrorRunnable implements Runnable {
	private CartSubmitRunnable task;
	private SubmitResponse response;

	CartSubmitErrorRunnable(CartSubmitRunnable cartSubmitRunnable, SubmitResponse submitResponse) {
		task = cartSubmitRunnable;
		response = submitResponse;
	}

	public final void run() {
	    WeShopOrderCartView.showMessage(task.task.listener.cartView, WeShopOrderCartView.getActivity(task.task.listener.cartView), response.status.message);
	}

}
