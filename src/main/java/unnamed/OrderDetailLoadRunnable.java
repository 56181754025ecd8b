package unnamed;

import cn.ralrotra.client3206567.view.WeShopOrderDetailPage;

/**
 * Fetches the order detail again for the action that opened the host activity and stores the
 * result on the page before checking it.
 */
public final class OrderDetailLoadRunnable implements Runnable {

	public OrderDetailLoadRunnable(WeShopOrderDetailPage page) {
		this.page = page;
	}

	final WeShopOrderDetailPage page;

	@Override
	public final void run() {
		try {
			WeShopOrderDetailPage.setOrderResult(this.page, ApiClient.getOrderDetail(
					WeShopOrderDetailPage.getHostActivity(this.page), WeShopOrderDetailPage.getHostActivity(this.page).actionItem.actionParam));
			if (!WeShopOrderDetailPage.getOrderResult(this.page).result.success) {
				// Failure messages are posted to the UI handler; onOrderLoaded, called on this
				// thread, posts the page's update itself.
				WeShopOrderDetailPage.getUiHandler(this.page).post(new OrderDetailFailRunnable(this));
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
