package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopMyOrderView;

/**
 * Hides the loading row and shows the exception's message after an order page load threw.
 */
final class OrderLoadErrorRunnable implements Runnable {
	private OrderLoadRunnable task;
	private Exception error;

	OrderLoadErrorRunnable(OrderLoadRunnable runnable, Exception e) {
		task = runnable;
		error = e;
	}

	public final void run() {
		WeShopMyOrderView.getLoadingView(task.view).setVisibility(View.GONE);
		WeShopMyOrderView.showMessage(task.view, WeShopMyOrderView.getActivity(task.view), error.getMessage());
	}
}
