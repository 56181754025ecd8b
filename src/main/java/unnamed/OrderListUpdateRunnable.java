/*
 * Applies a loaded order page to the list, touching views, so it must run on the UI thread. It
 * hides the loading row and appends the page's groups to the shared order list. It then refreshes
 * the existing adapter, or on the first page creates and attaches a new one.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopMyOrderView;

public final class OrderListUpdateRunnable implements Runnable {
    /**
	 * 构造方法
	 * 
	 * @param view
	 *            订单列表视图
	 */
	public OrderListUpdateRunnable(WeShopMyOrderView view) {
		this.view = view;
	}

	/**
	 * 任务的执行入口
	 */
	@Override
	public void run() {
		WeShopMyOrderView.getLoadingView(view).setVisibility(View.GONE);

		// An empty page changes nothing but still clears the loading flag below.
		if (WeShopMyOrderView.getResponse(view).groups.size() > 0) {
			for (OrderGroup order : WeShopMyOrderView.getResponse(view).groups) {
				WeShopMyOrderView.getOrders(view).add(order);
			}

			// 页号大于1时通知现有适配器刷新，否则新建适配器
			if (WeShopMyOrderView.getPage(view) > 1) {
				WeShopMyOrderView.getAdapter(view).orders = WeShopMyOrderView.getOrders(view);
				WeShopMyOrderView.getAdapter(view).notifyDataSetChanged();
			} else {
			    WeShopMyOrderView.setAdapter(view, new OrderListAdapter(this.view, WeShopMyOrderView.getActivity(this.view), WeShopMyOrderView.getAdapterCallback(view), WeShopMyOrderView.getOrders(view)));
				WeShopMyOrderView.getListView(view).setAdapter(WeShopMyOrderView.getAdapter(view));
			}
		}

		// 停止更新标志
		WeShopMyOrderView.setLoading(view, false);
	}

	/**
	 * 订单列表视图 （对WeShopMyOrderView的引用）
	 */
	private WeShopMyOrderView view;
}
