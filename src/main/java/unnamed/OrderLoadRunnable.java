package unnamed;

import cn.ralrotra.client3206567.view.WeShopMyOrderView;

/**
 * Loads one page of the order list, 20 orders per page.
 */
public final class OrderLoadRunnable implements Runnable {
	public OrderLoadRunnable(WeShopMyOrderView view) {
		this.view = view;
	}

	final WeShopMyOrderView view;

	public final void run() {
		WeShopMyOrderView.setLoading(view, true);

		try {
		    WeShopMyOrderView.setResponse(view, ApiClient.getMyOrders(WeShopMyOrderView.getActivity(view), WeShopMyOrderView.getActivity(view).actionItem.actionParam, 20,
					WeShopMyOrderView.getPage(view)));

			// A rejected status stops the load and shows the server message through the handler; a
			// success hands off to updateOrderList.
			if (!WeShopMyOrderView.getResponse(view).result.success) {
				WeShopMyOrderView.setLoading(view, false);
			    WeShopMyOrderView.getHandler(view).post(new OrderLoadFailRunnable(this));
			} else {
				WeShopMyOrderView.updateOrderList(view);
			}
		} catch (Exception e) {
			e.printStackTrace();

			// 网络读取时发生异常，停止更新标志
			WeShopMyOrderView.setLoading(view, false);
			WeShopMyOrderView.getHandler(view).post(new OrderLoadErrorRunnable(this, e));
		}
	}
}
