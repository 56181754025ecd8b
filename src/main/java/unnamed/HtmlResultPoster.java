/*
 * Shows an unsuccessful load result on the handler's thread by calling the view's showFailure with
 * the page's activity and the result captured by HtmlLoadTask.
 */
package unnamed;

import cn.ralrotra.client3206567.view.CommodityDetailPageView;

final class HtmlResultPoster implements Runnable {
    
    private HtmlLoadTask outer;
    private ApiResult result;

    HtmlResultPoster(HtmlLoadTask outer, ApiResult result) {
        this.outer = outer;
        this.result = result;
    }

    @Override
    public final void run() {
        this.outer.view.showFailure(
            CommodityDetailPageView.getActivity(this.outer.view), 
            this.result);
    }
}
