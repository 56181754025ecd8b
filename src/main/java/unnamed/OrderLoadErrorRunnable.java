package unnamed;

import cn.ralrotra.client3206567.view.WeShopMyOrderView;

/**
 * Shows the exception's message after an order page load threw.
 */
final class OrderLoadErrorRunnable implements Runnable {
	private OrderLoadRunnable task;
	private Exception error;

	OrderLoadErrorRunnable(OrderLoadRunnable runnable, Exception e) {
		task = runnable;
		error = e;
	}

	public final void run() {
		WeShopMyOrderView.showMessage(task.view, WeShopMyOrderView.getActivity(task.view), error.getMessage());
	}
}
