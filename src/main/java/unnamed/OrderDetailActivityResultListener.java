package unnamed;

import android.content.Intent;

import cn.ralrotra.client3206567.view.WeShopOrderDetailPage;

/**
 * Reacts to results of request 60234 (a payment, a review, a complaint), and hands the result code
 * on to OrderDetailReloadRunnable, which reloads the order after 60235.
 */
public final class OrderDetailActivityResultListener implements ActivityResultListener {

	public OrderDetailActivityResultListener(WeShopOrderDetailPage page) {
		this.page = page;
	}

	final WeShopOrderDetailPage page;

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 60234) {
			new Thread(new OrderDetailReloadRunnable(this, resultCode)).start();
		}

	}

}
