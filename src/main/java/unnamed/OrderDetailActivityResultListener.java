package unnamed;

import android.content.Intent;

import cn.ralrotra.client3206567.view.WeShopOrderDetailPage;

/**
 * Reacts to an activity result only when resultCode equals the fixed code; every other result is
 * ignored.
 */
public final class OrderDetailActivityResultListener implements ActivityResultListener {

	public OrderDetailActivityResultListener(WeShopOrderDetailPage page) {
		this.page = page;
	}

	final WeShopOrderDetailPage page;

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == '\uea4a') {
			new Thread(new PaymentStartRunnable(this, resultCode));
		}

	}

}
