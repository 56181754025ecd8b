/*
 * Runs on a background thread to fetch one page of a weibo's comments or reposts for the selected
 * tab and store it on the page view. A successful status posts WeiboDetailListUpdater to the UI
 * handler to append the page; a failed status posts WeiboDetailFailRunnable with the status and
 * dismisses the progress dialog from here.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeiboDetailPageView;

public final class WeiboDetailLoader implements Runnable {
    /**
     * Package-visible so the runnables posted from run reach the same page view.
     */
    final WeiboDetailPageView pageView;

    public WeiboDetailLoader(WeiboDetailPageView pageView) {
        this.pageView = pageView;
    }

    public final void run() {
        try {
            // Tab 1 requests the comment page and tab 2 the repost page (the reposts come in the
            // result's comments list). Any other tab keeps the previously stored result.
            switch (WeiboDetailPageView.getTabIndex(this.pageView)) {
                case 1:
                    WeiboDetailPageView.setResult(this.pageView, ApiClient.getWeiboDetail(WeiboDetailPageView.getActivity(this.pageView), WeiboDetailPageView.getWeiboId(this.pageView), WeiboDetailPageView.getCommentPage(this.pageView), false));
                    break;
                case 2:
                    WeiboDetailPageView.setResult(this.pageView, ApiClient.getWeiboDetail(WeiboDetailPageView.getActivity(this.pageView), WeiboDetailPageView.getWeiboId(this.pageView), WeiboDetailPageView.getRepostPage(this.pageView), true));
                    break;
                default:
                    break;
            }
            // For a tab other than 1 or 2 this checks whatever result an earlier load stored on
            // the page view.
            if (!WeiboDetailPageView.getResult(this.pageView).status.success) {
                ApiResult detail = WeiboDetailPageView.getResult(this.pageView).status;
                WeiboDetailPageView.getUiHandler(this.pageView).post(new WeiboDetailFailRunnable(this, detail));
                WeiboDetailPageView.getProgressDialog(this.pageView).dismiss();
            } else {
                WeiboDetailPageView.getUiHandler(this.pageView).post(new WeiboDetailListUpdater(this));
            }
        } catch (Exception e) {
            // Any exception, from the request or the status check, is logged and the progress
            // dialog dismissed without posting anything, so no message is shown.
            e.printStackTrace();
            WeiboDetailPageView.getProgressDialog(this.pageView).dismiss();
        }
    }
}
