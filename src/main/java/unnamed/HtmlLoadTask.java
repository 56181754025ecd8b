/*
 * Loads the detail page's content on a worker thread, then builds the page, posts a failure
 * message or posts an error dialog. A loading flag on the view keeps runs from overlapping: a run
 * that finds it set returns without doing anything. The page data is stored on the view before it
 * is checked, so later refreshes and the binder read the same object.
 */
package unnamed;

import cn.ralrotra.client3206567.view.CommodityDetailPageView;

/**
 * 在線程中加載頁面內容
 */
public final class HtmlLoadTask implements Runnable {
    
    final CommodityDetailPageView view;
    
    public HtmlLoadTask(CommodityDetailPageView view) {
        this.view = view;
    }
    
    @Override
    public final void run() {
        if (!CommodityDetailPageView.isLoading(this.view)) {
            CommodityDetailPageView.setLoading(this.view, true);
            
            ApiClient.log("AppDebug", "StartLoadingHtml");
            try {
                // The action item's module id, item id and parameter select the content, and the
                // result replaces any page data stored earlier.
                CommodityDetailPageView.setPageData(
                        this.view, 
                        ApiClient.loadContentShow(
                                CommodityDetailPageView.getActivity(this.view), 
                                CommodityDetailPageView.getActionItem(this.view).moduleId, 
                                CommodityDetailPageView.getActionItem(this.view).itemId, 
                                "", 
                                CommodityDetailPageView.getActionItem(this.view).actionParam, 
                                1, 0, "", "", 200, 
                                CommodityDetailPageView.getActionItem(this.view), true));
                
                ApiClient.log("AppDebug", "EndLoadingHtml");
                // The load has ended: a refresh or a retry from the failure dialog may load again.
                CommodityDetailPageView.setLoading(this.view, false);
                
                // An unsuccessful result is shown on the handler's thread through
                // HtmlResultPoster; a successful one builds the page with setUI and closes the
                // progress dialog.
                if (!CommodityDetailPageView.getPageData(this.view).result.success) {
                    ApiResult result = CommodityDetailPageView.getPageData(this.view).result;
                    CommodityDetailPageView.getHandler(this.view).post(new HtmlResultPoster(this, result));
                } else {
                    this.view.setUI(
                            CommodityDetailPageView.getActivity(this.view), 
                            CommodityDetailPageView.getPageData(this.view).page.detail);
                    CommodityDetailPageView.getProgressDialog(this.view).dismiss();
                }
            } catch (Exception e) {
                // Any exception first clears the loading flag, so the dialog's retry button can
                // start another load; it then closes the progress dialog and posts LoadErrorDialog
                // with the exception.
                CommodityDetailPageView.setLoading(this.view, false);
                CommodityDetailPageView.getProgressDialog(this.view).dismiss();
                CommodityDetailPageView.getHandler(this.view).post(new LoadErrorDialog(this, e));
            }
        }
    }
}
