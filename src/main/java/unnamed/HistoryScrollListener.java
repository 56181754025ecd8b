/*
 * Starts loading the next page of message history when the list is scrolled to its top row, more
 * pages remain and no load is running. Nothing here clears the loading flag, so another page loads
 * only after something else resets it.
 */
package unnamed;

import android.widget.AbsListView;

import cn.ralrotra.client3206567.view.WeShopMessageHistroyListView;

public final class HistoryScrollListener implements AbsListView.OnScrollListener {
    private WeShopMessageHistroyListView m_Host;

    public HistoryScrollListener(final WeShopMessageHistroyListView host) {
        m_Host = host;
    }

    @Override
    public final void onScroll(final AbsListView view,
                               final int firstVisibleItem, final int visibleItemCount,
                               final int totalItemCount) {
        // Example: page index 2 of 5, not loading and first visible item 0 starts a load; at index
        // 5 of 5 nothing happens.
        if (WeShopMessageHistroyListView.getPageIndex(m_Host) < WeShopMessageHistroyListView
                .getPageCount(m_Host)
                && !WeShopMessageHistroyListView.isLoading(m_Host)
                && firstVisibleItem == 0) {
            // Marks loading before starting the thread, so later scroll callbacks do not start a
            // second load, and moves on to the older page.
            WeShopMessageHistroyListView.setLoading(m_Host, true);
            WeShopMessageHistroyListView.nextPage(m_Host);
            new Thread(WeShopMessageHistroyListView.getLoadTask(m_Host))
                    .start();
        }
    }

    /**
     * Scroll state changes are ignored; only the scroll position matters.
     */
    @Override
    public final void onScrollStateChanged(final AbsListView view,
                                           final int scrollState) {
    }
}
