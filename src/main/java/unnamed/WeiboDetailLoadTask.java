/*
 * Runs off the UI thread and fetches page 1 of the post through ApiClient.getWeiboDetail, then
 * stores the result on the page view before anything is shown. All screen work is posted to the
 * view's UI handler. A failed status is handed to WeiboDetailFailRunnable. A success posts
 * showPost and then the list update. Any exception dismisses the progress dialog and posts an
 * ErrorDialogRunnable.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeiboDetailPageView;

/**
 * The post's first load: the post itself and the first page of its comments. A failed result shows
 * its status; a failed connection offers retry and exit (ErrorDialogRunnable).
 */
public final class WeiboDetailLoadTask implements Runnable {
	final WeiboDetailPageView pageView;

	public WeiboDetailLoadTask(WeiboDetailPageView pageView) {
		this.pageView = pageView;
	}

	public final void run() {
		WeiboDetailLoader loader = WeiboDetailPageView.getMoreTask(pageView);
		try {
			final WeiboDetailResult result = ApiClient.getWeiboDetail(WeiboDetailPageView.getActivity(pageView),
					WeiboDetailPageView.getWeiboId(pageView), 1, false);
			WeiboDetailPageView.setResult(pageView, result);
			// A failed status returns before showPost is posted, so the page never shows the empty
			// detail. The progress dialog is dismissed from this thread rather than from a posted
			// runnable.
			if (!result.status.success) {
				WeiboDetailPageView.getUiHandler(pageView).post(new WeiboDetailFailRunnable(loader, result.status));
				WeiboDetailPageView.getProgressDialog(pageView).dismiss();
				return;
			}
			WeiboDetailPageView.getUiHandler(pageView).post(new Runnable() {
				public void run() {
					pageView.showPost(result.detail);
				}
			});
			// This is posted after showPost on the same handler, so it runs only once the post is
			// on screen.
			WeiboDetailPageView.getUiHandler(pageView).post(new WeiboDetailListUpdater(loader));
		} catch (Exception e) {
			e.printStackTrace();
			WeiboDetailPageView.getProgressDialog(pageView).dismiss();
			// Failures in the request and in parsing both end here. The ErrorDialogRunnable holds
			// this task as well as the exception.
			WeiboDetailPageView.getUiHandler(pageView).post(new ErrorDialogRunnable(this, e));
		}
	}
}
