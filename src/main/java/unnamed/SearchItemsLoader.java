package unnamed;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.view.WeShopShopHomeView;

import java.net.URLEncoder;

/**
 * Fetches one page of search results and posts UI work to the view's handler. Every outcome,
 * including an exception, posts a runnable that dismisses the progress dialog.
 */
public final class SearchItemsLoader implements Runnable {
    final WeShopShopHomeView homeView;
    private long categoryId;
    private String tag;
    private String keyword;

    public SearchItemsLoader(WeShopShopHomeView paramWeShopShopHomeView, long paramLong, String paramString1, String paramString2) {
        this.homeView = paramWeShopShopHomeView;
        this.categoryId = paramLong;
        this.tag = paramString1;
        this.keyword = paramString2;
    }

    public final void run() {
        try {
            BaseActivity localBaseActivity = WeShopShopHomeView.getActivity(this.homeView);
            String str1 = WeShopShopHomeView.getActionItem(this.homeView).actionParam;
            long l = this.categoryId;
            String str2 = this.tag;
            String str3 = this.keyword;
            int i = WeShopShopHomeView.getCurrentPage(this.homeView);
            // The tag and the keyword are URL-encoded, using the platform default charset. The page
            // size is fixed at 20.
            String str4 = ServerConfig.getBaseUrl(localBaseActivity, "") + "/weshop/shop/WsSearchItems." + ServerConfig.extension + "?" + str1 + "&cid=" + l + "&tag=" + URLEncoder.encode(str2) + "&keywords=" + URLEncoder.encode(str3) + "&CurrentPage=" + i + "&PageSize=" + 20 + ServerConfig.getCommonParams(localBaseActivity);
            ShopItemsResult localApiResult2 = new ShopItemsResult(HttpHelper.request(localBaseActivity, str4, 0, true, false));
            if (localApiResult2.status.success) {
                // Items accumulate across pages, and the rows are rebuilt from all of them, so a
                // later page adds its rows after those shown.
                WeShopShopHomeView.getItems(this.homeView).addAll(localApiResult2.items);
                if (WeShopShopHomeView.isReloadAll(this.homeView)) {
                    WeShopShopHomeView.setRows(this.homeView, WeShopShopHomeView.buildRows(this.homeView, WeShopShopHomeView.getItems(this.homeView)));
                    WeShopShopHomeView.setReloadAll(this.homeView, false);
                } else {
                    WeShopShopHomeView.setRows(this.homeView, WeShopShopHomeView.buildRows(this.homeView, WeShopShopHomeView.getItems(this.homeView)));
                }
                // Page state comes from the server reply, not from the page that was requested.
                WeShopShopHomeView.setCurrentPage(this.homeView, localApiResult2.page.currentPage);
                WeShopShopHomeView.setPageCount(this.homeView, localApiResult2.page.pageCount);
                // lastPage is true only when the current page exactly equals the page count.
                if (WeShopShopHomeView.getCurrentPage(this.homeView) == WeShopShopHomeView.getPageCount(this.homeView)) {
                    WeShopShopHomeView.getListView(this.homeView).lastPage = true;
                } else {
                    WeShopShopHomeView.getListView(this.homeView).lastPage = false;
                }
                // The reload flag is cleared on every successful reply.
                WeShopShopHomeView.setReloadAll(this.homeView, false);
                WeShopShopHomeView.getUiHandler(this.homeView).post(new SearchResultsUpdater(this));
            } else {
                WeShopShopHomeView.getUiHandler(this.homeView).post(new SearchErrorUpdater(this, localApiResult2));
            }
        } catch (Exception localException) {
            WeShopShopHomeView.getUiHandler(this.homeView).post(new SearchFailureDismisser(this));
            localException.printStackTrace();
        }
    }
}
