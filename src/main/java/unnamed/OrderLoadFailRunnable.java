/*
 * Made by OrderLoadRunnable and run against its view; it reads the message from the response the
 * view already stored, so that response must be set before it runs.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopMyOrderView;

/**
 * Hides the loading row and shows the server's status message when an order page load was
 * rejected.
 */
final class OrderLoadFailRunnable implements Runnable {
	private OrderLoadRunnable task;

	OrderLoadFailRunnable(OrderLoadRunnable runnable) {
		task = runnable;
	}

	public final void run() {
		WeShopMyOrderView.getLoadingView(task.view).setVisibility(View.GONE);
		WeShopMyOrderView.showMessage(task.view, WeShopMyOrderView.getActivity(task.view), WeShopMyOrderView.getResponse(task.view).result.message);
	}

}
