/*
 * Runs on the comment list's handler and passes the failed delete's message to the view's
 * showMessage. It reaches the adapter through two parent links.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopCommentListView;

/**
 * Shows the message of a failed result. CommentListDeleteRunnable posts it when success is false.
 */
final class CommentListDeleteResultRunnable implements Runnable {
	private CommentListDeleteRunnable parent;
	private ApiResult result;

	CommentListDeleteResultRunnable(CommentListDeleteRunnable parent, ApiResult result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopCommentListView.showMessage(parent.parent.adapter.commentList, parent.parent.adapter.activity, result.message);
	}
}
