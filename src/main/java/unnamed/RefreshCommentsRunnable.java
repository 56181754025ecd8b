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
			// Always fetches page 1 at 20 per page. The item list is cleared just before the new
			// result is stored, and exceptions only print a stack trace.
			CommentListResult result = ApiClient.fetchComments(WeShopCommentListView.getContext(view), WeShopCommentListView.getParams(view).params, 1, 20);
			if (WeShopCommentListView.getResult(view).status.success) {
				WeShopCommentListView.getItems(view).clear();
				WeShopCommentListView.setCommentResult(view, result);
				WeShopCommentListView.updateViewState(view);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
