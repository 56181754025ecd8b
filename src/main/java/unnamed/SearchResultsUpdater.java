/*
 * Applies a successful search on the UI thread: it closes the progress dialog and shows the rows
 * SearchItemsLoader stored on the home view. When no adapter exists yet, it creates a
 * ShopHomeAdapter over those rows and attaches it to the list view; after that it swaps the rows
 * into the existing adapter and notifies it.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopShopHomeView;

final class SearchResultsUpdater implements Runnable {
    private SearchItemsLoader searchLoader;

    SearchResultsUpdater(SearchItemsLoader searchLoader) {
        this.searchLoader = searchLoader;
    }

    public final void run() {
        WeShopShopHomeView.getProgressDialog(this.searchLoader.homeView).dismiss();
        if (WeShopShopHomeView.getAdapter(this.searchLoader.homeView) == null) {
            WeShopShopHomeView.setAdapter(this.searchLoader.homeView, new ShopHomeAdapter(this.searchLoader.homeView, WeShopShopHomeView.getActivity(this.searchLoader.homeView), WeShopShopHomeView.getRows(this.searchLoader.homeView)));
            WeShopShopHomeView.getListView(this.searchLoader.homeView).setAdapter(WeShopShopHomeView.getAdapter(this.searchLoader.homeView));
        } else {
            WeShopShopHomeView.getAdapter(this.searchLoader.homeView).setItems(WeShopShopHomeView.getRows(this.searchLoader.homeView));
            WeShopShopHomeView.getAdapter(this.searchLoader.homeView).notifyDataSetChanged();
            // The new-search flag is cleared only on this path, not on the first run that creates
            // the adapter.
            if (WeShopShopHomeView.isNewSearch(this.searchLoader.homeView)) {
                WeShopShopHomeView.setNewSearch(this.searchLoader.homeView, false);
            }
        }
    }
}
