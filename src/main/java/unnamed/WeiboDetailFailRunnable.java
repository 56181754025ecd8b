/*
 * Holds a loader and a failed ApiResult so that run, once posted to the UI handler, passes that
 * result to the loader's page view's showStatus together with the view's activity.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeiboDetailPageView;

/**
 * Posted to the UI thread to show a failed load's status through the page view.
 */
final class WeiboDetailFailRunnable implements Runnable {
    private WeiboDetailLoader parent;
    private ApiResult detail;

    WeiboDetailFailRunnable(WeiboDetailLoader parent, ApiResult detail) {
        this.parent = parent;
        this.detail = detail;
    }

    public final void run() {
        parent.pageView.showStatus(WeiboDetailPageView.getActivity(this.parent.pageView), detail);
    }
}
