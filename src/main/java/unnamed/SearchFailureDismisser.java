/*
 * Posted by SearchItemsLoader when the search throws; it only closes the progress dialog and
 * leaves the list unchanged, with no message shown.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopShopHomeView;

final class SearchFailureDismisser implements Runnable {
    private SearchItemsLoader searchLoader;

    SearchFailureDismisser(SearchItemsLoader searchLoader) {
        this.searchLoader = searchLoader;
    }

    public final void run() {
        WeShopShopHomeView.getProgressDialog(this.searchLoader.homeView).dismiss();
    }
}
