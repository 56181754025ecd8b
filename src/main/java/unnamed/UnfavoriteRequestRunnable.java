/*
 * Sends the request named by the shop's favorite action, using its actionParam read from the page
 * holder, through ApiClient. When the server reports success, it hands the result to an
 * UnfavoriteRunnable, which it posts to the detail page's picture view.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopDetailPageView;

public final class UnfavoriteRequestRunnable implements Runnable {
	
	final WeShopDetailPageView view;
	
	public UnfavoriteRequestRunnable(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// UI work goes back through post on the picture view. A failed status is ignored, and
		// exceptions only print a stack trace.
		try {
			QueryResult result = ApiClient.fetchQuery(view.getContext(), WeShopDetailPageView.getPageHolder(view).shop.favoriteAction.actionParam);
			if (result.status.success) {
				WeShopDetailPageView.getPictureView(view).post(new UnfavoriteRunnable(this, result));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
