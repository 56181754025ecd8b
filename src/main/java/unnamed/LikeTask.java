/*
 * Sends the approval request for one comment on a worker thread and reports back through the
 * comment list's handler, so all UI changes happen on that handler's thread. A successful
 * StatusInfo posts LikeSuccessRunnable and a failed one posts LikeFailureRunnable. Any exception
 * posts DismissProgressRunnable, so the dialog still closes.
 */
package unnamed;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.view.WeShopCommentListView;

final class LikeTask implements Runnable {
	final LikeLayoutClickListener parent;

	LikeTask(LikeLayoutClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		try {
			BaseActivity activity = parent.adapter.activity;
			long commentId = parent.item.commentId;
			// The URL joins the base URL, the WsCommentApproval path with the configured
			// extension, the commentId query and the common parameters.
			String approvalUrl = ServerConfig.getBaseUrl(activity, "") + "/weshop/item/WsCommentApproval." + ServerConfig.extension + "?commentId=" + commentId + ServerConfig.getCommonParams(activity);
            // Only the StatusInfo child of the response is read.
            ApiResult approvalResult = new ApiResult(HttpHelper.request(activity, approvalUrl, 0, true, false).getChild("StatusInfo"));
            if (approvalResult.success) {
				WeShopCommentListView.getHandler(parent.adapter.commentList).post(new LikeSuccessRunnable(this, approvalResult));
			} else {
				WeShopCommentListView.getHandler(parent.adapter.commentList).post(new LikeFailureRunnable(this, approvalResult));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			WeShopCommentListView.getHandler(parent.adapter.commentList).post(new DismissProgressRunnable(this));
		}
	}
}
