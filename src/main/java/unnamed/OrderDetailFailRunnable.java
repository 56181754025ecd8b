/*
 * Runs against the owner's page with the activity from getHostActivity, and reads result.message
 * from whatever order result the page holds at the moment it runs.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopOrderDetailPage;

/**
 * Shows the status message of the stored order result, so it must run after setOrderResult.
 */
final class OrderDetailFailRunnable implements Runnable {

	private OrderDetailLoadRunnable owner;

	OrderDetailFailRunnable(OrderDetailLoadRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		WeShopOrderDetailPage.showMessage(this.owner.page, WeShopOrderDetailPage.getHostActivity(this.owner.page),
				WeShopOrderDetailPage.getOrderResult(this.owner.page).result.message);
	}

}
