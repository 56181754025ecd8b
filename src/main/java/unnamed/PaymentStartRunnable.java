package unnamed;

import cn.ralrotra.client3206567.view.WeShopOrderDetailPage;

/**
 * Starts the page's load task on a new thread when the stored code matches its fixed value.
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
		if (this.requestCode == '\uea4b') {
			(new Thread(WeShopOrderDetailPage.getLoadTask(this.owner.page))).start();
		}

	}

}
