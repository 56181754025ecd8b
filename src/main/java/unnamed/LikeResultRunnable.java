package unnamed;

import cn.ralrotra.client3206567.view.WeShopCommentListView;

/**
 * Shows the message of a failed result. LikeRunnable posts it when success is false.
 */
final class LikeResultRunnable implements Runnable {
	private LikeRunnable parent;
	private ApiResult result;

	LikeResultRunnable(LikeRunnable parent, ApiResult result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopCommentListView.showMessage(parent.parent.adapter.commentList, parent.parent.adapter.activity, result.message);
	}
}
