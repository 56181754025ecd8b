/*
 * Wraps a call to WeShopShopHomeView.refresh for the held view, so the refresh can be handed to
 * anything that runs a Runnable.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopShopHomeView;

public final class ShopHomeRefreshTask implements Runnable {
	
	private WeShopShopHomeView view;

	public ShopHomeRefreshTask(WeShopShopHomeView wsshophomeview) {
		view = wsshophomeview;
	}

	@Override
	public final void run() {
		
		WeShopShopHomeView.refresh(view);
	}

}
