/*
 * Starts the next page of the order list when the last item is visible on a list longer than the
 * screen, more pages remain and no load is running.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopMyOrderView;

public final class MyOrderScrollListener  implements PageScrollCallback
{
	private WeShopMyOrderView listView;
	
	public MyOrderScrollListener(WeShopMyOrderView view)
	{
		this.listView = view;
	}

	@Override
	public final void onScroll(int first, int visible, int total)
	{
		if ((visible < total)
				&& (first + visible == total))
		{
			// The first visible position is remembered, so repeated callbacks at the same spot
			// start at most one load.
			if (first == WeShopMyOrderView.getLastFirstVisible(listView))
				return;
			WeShopMyOrderView.setLastFirstVisible(listView, first);
			if ((WeShopMyOrderView.getPage(listView) < WeShopMyOrderView
					.getPageCount(listView))
					&& !WeShopMyOrderView.isLoading(listView))
			{
				WeShopMyOrderView.nextPage(listView);
				WeShopMyOrderView.getLoadingView(listView).setVisibility(
						View.VISIBLE);
				new Thread(WeShopMyOrderView.getLoadTask(listView)).start();
			}
		}
	}
}
