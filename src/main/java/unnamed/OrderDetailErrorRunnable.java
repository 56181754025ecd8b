/*
 * Shows the message of an exception thrown while fetching the order detail on the page, through
 * its host activity. OrderDetailLoadRunnable posts it to the page's UI handler.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopOrderDetailPage;

final class OrderDetailErrorRunnable implements Runnable {

	private Exception error;
	private OrderDetailLoadRunnable owner;

	OrderDetailErrorRunnable(OrderDetailLoadRunnable owner, Exception error) {
		this.owner = owner;
		this.error = error;
	}

	@Override
	public final void run() {
		WeShopOrderDetailPage.showMessage(this.owner.page, WeShopOrderDetailPage.getHostActivity(this.owner.page),
				this.error.getMessage());
	}

}
