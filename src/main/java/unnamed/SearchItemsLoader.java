/*
 * Runs a shop item search off the UI thread: it builds a request URL from the home view's action
 * parameters, the category, tag, keyword and current page, fetches and parses the reply, and
 * stores the new items, rows and paging state on the home view. The outcome goes back to the UI
 * thread by posting SearchResultsUpdater on success, SearchErrorUpdater with the parsed reply on a
 * failed status, or SearchFailureDismisser when anything throws. Each of the three reads the home
 * view through the package-visible homeView field.
 */
package unnamed;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.view.WeShopShopHomeView;

import java.net.URLEncoder;

public final class SearchItemsLoader implements Runnable {
    /**
     * Read by the runnables posted from run, so they all act on the same home view.
     */
    final WeShopShopHomeView homeView;
    private long categoryId;
    private String tag;
    private String keyword;

    public SearchItemsLoader(WeShopShopHomeView homeView, long categoryId, String tag, String keyword) {
        this.homeView = homeView;
        this.categoryId = categoryId;
        this.tag = tag;
        this.keyword = keyword;
    }

    public final void run() {
        try {
            BaseActivity activity = WeShopShopHomeView.getActivity(this.homeView);
            String actionParam = WeShopShopHomeView.getActionItem(this.homeView).actionParam;
            // The page sent is the one stored before this request; the reply's own page number
            // replaces it further down.
            int page = WeShopShopHomeView.getCurrentPage(this.homeView);
            // The tag and the keyword are URL-encoded, using the platform default charset. The page
            // size is fixed at 20.
            String url = ServerConfig.getBaseUrl(activity, "") + "/weshop/shop/WsSearchItems." + ServerConfig.extension + "?" + actionParam + "&cid=" + this.categoryId + "&tag=" + URLEncoder.encode(this.tag) + "&keywords=" + URLEncoder.encode(this.keyword) + "&CurrentPage=" + page + "&PageSize=" + 20 + ServerConfig.getCommonParams(activity);
            // ShopItemsResult parses the raw reply into its status, items and paging data, which
            // the steps below read.
            ShopItemsResult result = new ShopItemsResult(HttpHelper.request(activity, url, 0, true, false));
            if (result.status.success) {
                // Items accumulate across pages, and the rows are rebuilt from all of them, so a
                // later page adds its rows after those shown.
                WeShopShopHomeView.getItems(this.homeView).addAll(result.items);
                if (WeShopShopHomeView.isReloadAll(this.homeView)) {
                    WeShopShopHomeView.setRows(this.homeView, WeShopShopHomeView.buildRows(this.homeView, WeShopShopHomeView.getItems(this.homeView)));
                    WeShopShopHomeView.setReloadAll(this.homeView, false);
                } else {
                    WeShopShopHomeView.setRows(this.homeView, WeShopShopHomeView.buildRows(this.homeView, WeShopShopHomeView.getItems(this.homeView)));
                }
                // Paging state comes from the server: with currentPage 3 and pageCount 3 the list
                // view is marked as on its last page, with 2 of 3 it is not.
                WeShopShopHomeView.setCurrentPage(this.homeView, result.page.currentPage);
                WeShopShopHomeView.setPageCount(this.homeView, result.page.pageCount);
                if (WeShopShopHomeView.getCurrentPage(this.homeView) == WeShopShopHomeView.getPageCount(this.homeView)) {
                    WeShopShopHomeView.getListView(this.homeView).lastPage = true;
                } else {
                    WeShopShopHomeView.getListView(this.homeView).lastPage = false;
                }
                // The reload flag ends up cleared after every successful reply, whichever branch
                // ran above.
                WeShopShopHomeView.setReloadAll(this.homeView, false);
                WeShopShopHomeView.getUiHandler(this.homeView).post(new SearchResultsUpdater(this));
            } else {
                // On a failed status nothing on the home view is changed; the parsed reply goes
                // along so its message can be shown.
                WeShopShopHomeView.getUiHandler(this.homeView).post(new SearchErrorUpdater(this, result));
            }
        } catch (Exception e) {
            // Any exception, from building the URL, the request or parsing, only dismisses the
            // progress dialog on the UI thread; no message is shown and no paging state changes.
            WeShopShopHomeView.getUiHandler(this.homeView).post(new SearchFailureDismisser(this));
            e.printStackTrace();
        }
    }
}
