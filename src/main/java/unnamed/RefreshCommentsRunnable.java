package unnamed;

import cn.ralrotra.client3206567.view.WeShopCommentListView;

public final class RefreshCommentsRunnable implements Runnable {
	
	private WeShopCommentListView view;
	
	public RefreshCommentsRunnable(WeShopCommentListView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			// Always fetches page 1 at 20 per page. UpdateAdapterRunnable replaces the items on the
			// UI thread, and exceptions only print a stack trace.
			CommentListResult result = ApiClient.fetchComments(WeShopCommentListView.getContext(view), WeShopCommentListView.getActionItem(view).actionParam, 1, 20);
			if (result.status.success) {
				WeShopCommentListView.setCommentResult(view, result);
				WeShopCommentListView.updateViewState(view);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
