package unnamed;

import cn.ralrotra.client3206567.view.WeShopOrderDetailPage;

/**
 * Starts the page's load task on a new thread when the stored result code is 60235, which the pay,
 * review and complaint screens return.
 */
final class PaymentStartRunnable implements Runnable {

	private OrderDetailActivityResultListener owner;
	private int requestCode;

	PaymentStartRunnable(OrderDetailActivityResultListener owner, int requestCode) {
		this.owner = owner;
		this.requestCode = requestCode;
	}

	@Override
	public final void run() {
		if (this.requestCode == '\ueb4b') {
			(new Thread(WeShopOrderDetailPage.getLoadTask(this.owner.page))).start();
		}

	}

}
