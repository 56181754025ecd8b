/*
 * Re-reports the detail page without loading it again: onRefresh hands the page data already
 * stored on the view back to the activity's onPageLoaded.
 */
package unnamed;

import cn.ralrotra.client3206567.view.CommodityDetailPageView;

public final class DetailRefresher implements DetailCallback {
    
    private CommodityDetailPageView view;
    
    public DetailRefresher(CommodityDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onRefresh() {
        CommodityDetailPageView.getActivity(this.view).onPageLoaded(CommodityDetailPageView.getPageData(this.view));
    }
}
