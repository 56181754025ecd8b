/*
 * A Runnable that starts a comment load on its comment list view through
 * WeShopCommentListView.startLoading.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopCommentListView;

public final class CommentRefreshTask implements Runnable {

	private WeShopCommentListView commentListView;
	
	public CommentRefreshTask(WeShopCommentListView theCommentListView) {
		commentListView = theCommentListView;
	}
	
	@Override
	public final void run() {
		WeShopCommentListView.startLoading(commentListView);
	}
	
}
