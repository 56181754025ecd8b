/*
 * Runs after a search reply with a failed status: it closes the progress dialog and shows the
 * reply's status message on the home view's activity.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopShopHomeView;

final class SearchErrorUpdater implements Runnable {
    private SearchItemsLoader searchLoader;
    private ShopItemsResult response;

    SearchErrorUpdater(SearchItemsLoader searchLoader, ShopItemsResult response) {
        this.searchLoader = searchLoader;
        this.response = response;
    }

    public final void run() {
        WeShopShopHomeView.getProgressDialog(this.searchLoader.homeView).dismiss();
        WeShopShopHomeView.showError(this.searchLoader.homeView, WeShopShopHomeView.getActivity(this.searchLoader.homeView), response.status.message);
        // With no adapter created yet, the list view's adapter is set to null, so the list shows
        // no rows.
        if (WeShopShopHomeView.getAdapter(this.searchLoader.homeView) == null) {
            WeShopShopHomeView.getListView(this.searchLoader.homeView).setAdapter(null);
        }
    }
}
