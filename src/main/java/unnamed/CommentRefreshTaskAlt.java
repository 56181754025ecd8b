/*
 * A Runnable that does the same as CommentRefreshTask: it calls WeShopCommentListView.startLoading
 * on its view.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopCommentListView;

public final class CommentRefreshTaskAlt implements Runnable {
	
	private WeShopCommentListView commentListView;
	
	public CommentRefreshTaskAlt(WeShopCommentListView theCommentListView) {
		commentListView = theCommentListView;
	}
	
	@Override
	public final void run() {
		WeShopCommentListView.startLoading(commentListView);
	}
	
}
