/*
 * Created with the result code the owner received; any other code does nothing, and the matching
 * code reloads the detail page on a new thread off the UI thread.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopOrderDetailPage;

/**
 * Starts the page's load task on a new thread when the stored result code is 60235, which the pay,
 * review and complaint screens return.
 */
final class OrderDetailReloadRunnable implements Runnable {

	private OrderDetailActivityResultListener owner;
	private int resultCode;

	OrderDetailReloadRunnable(OrderDetailActivityResultListener owner, int resultCode) {
		this.owner = owner;
		this.resultCode = resultCode;
	}

	@Override
	public final void run() {
		if (this.resultCode == 60235) {
			(new Thread(WeShopOrderDetailPage.getLoadTask(this.owner.page))).start();
		}

	}

}
