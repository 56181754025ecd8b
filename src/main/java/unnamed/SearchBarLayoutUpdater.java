/*
 * Wraps a resize of the shop home view's search box in a Runnable; when run, it sets the layout
 * parameters given to the constructor on that box.
 */
package unnamed;

import android.widget.RelativeLayout;

import cn.ralrotra.client3206567.view.WeShopShopHomeView;

public final class SearchBarLayoutUpdater implements Runnable {
    private WeShopShopHomeView homeView;
    private RelativeLayout.LayoutParams layoutParams;

    public SearchBarLayoutUpdater(WeShopShopHomeView homeView, RelativeLayout.LayoutParams layoutParams) {
        this.homeView = homeView;
    this.layoutParams = layoutParams;
}

public final void run() {
    WeShopShopHomeView.getSearchEditText(this.homeView).setLayoutParams(this.layoutParams);
}
}
