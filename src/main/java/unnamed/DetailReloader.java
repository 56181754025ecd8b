/*
 * Reloads the detail page on request: onReload calls the view's reload with the view's own
 * activity, unlike DetailRefresher, which only re-reports stored data.
 */
package unnamed;

import cn.ralrotra.client3206567.view.CommodityDetailPageView;

public final class DetailReloader implements DetailUpdater {
    
    private CommodityDetailPageView view;
    
    public DetailReloader(CommodityDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onReload() {
        CommodityDetailPageView.reload(this.view, CommodityDetailPageView.getActivity(this.view));
    }
}
