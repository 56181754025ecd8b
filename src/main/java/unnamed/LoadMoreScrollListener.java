/*
 * Starts the next page of the last-message list when the user reaches the end: the list must be
 * longer than the screen, the last item visible, more pages left and no load running.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopMessageLastListView;

public final class LoadMoreScrollListener  implements PageScrollCallback
{
	private WeShopMessageLastListView listView;
	
	public LoadMoreScrollListener(WeShopMessageLastListView listView)
	{
		this.listView = listView;
	}

	@Override
	public final void onScroll(int first, int visible, int total)
	{
		if (visible < total)
		{
			// e.g. first 12, visible 8, total 20 means the last item is on screen.
			if ((first + visible == total)
					&& (WeShopMessageLastListView.getPageIndex(listView) < WeShopMessageLastListView
							.getPageCount(listView))
					&& !WeShopMessageLastListView.isLoading(listView))
			{
				// Marked loading before the thread starts, so a second callback at the end starts
				// no second load.
				WeShopMessageLastListView.setLoading(listView, true);
				WeShopMessageLastListView.nextPage(listView);
				WeShopMessageLastListView.getFooterView(listView).setVisibility(
						View.VISIBLE);
				new Thread(WeShopMessageLastListView.getLoadTask(listView)).start();
			}
		}
	}
}
