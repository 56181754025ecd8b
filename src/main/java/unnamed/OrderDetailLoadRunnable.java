package unnamed;

import cn.ralrotra.client3206567.view.WeShopOrderDetailPage;

/**
 * Fetches the order detail for the host activity's user and stores the result on the page before
 * checking it.
 */
public final class OrderDetailLoadRunnable implements Runnable {

	public OrderDetailLoadRunnable(WeShopOrderDetailPage page) {
		this.page = page;
	}

	final WeShopOrderDetailPage page;

	@Override
	public final void run() {
		try {
			WeShopOrderDetailPage.setOrderResult(this.page, ApiClient.fetchOrderDetail(
					WeShopOrderDetailPage.getHostActivity(this.page), WeShopOrderDetailPage.getHostActivity(this.page).account.userId));
			if (!WeShopOrderDetailPage.getOrderResult(this.page).status.success) {
				// Failure messages are posted to the UI handler, while onOrderLoaded runs directly
				// on this thread.
				WeShopOrderDetailPage.getUiHandler(this.page).post(new OrderDetailRefreshRunnable(this));
			} else {
				this.page.onOrderLoaded();
			}

		} catch (Exception e) {
			e.printStackTrace();
			// A thrown exception is printed and its message shown on the UI thread.
			WeShopOrderDetailPage.getUiHandler(this.page).post(new OrderDetailErrorRunnable(this, e));
		}
	}

}
