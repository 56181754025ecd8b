/*
 * Wraps a refresh of the shop home view in a Runnable, so the refresh can be queued and run later
 * by whichever thread executes it.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopShopHomeView;

public final class ShopHomeUpdateTask implements Runnable {
    private WeShopShopHomeView homeView;

    public ShopHomeUpdateTask(WeShopShopHomeView homeView) {
        this.homeView = homeView;
    }

    public final void run() {
        WeShopShopHomeView.refresh(this.homeView);
    }
}
