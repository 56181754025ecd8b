/*
 * Posted to the comment view's handler when a comment load ends without a refresh; it only
 * dismisses the progress dialog.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopCommentListView;

final class CommentLoadFailTask implements Runnable {

	private CommentLoadTask task;
	
	CommentLoadFailTask(CommentLoadTask commentLoadTask) {
		task = commentLoadTask;
	}
	
	@Override
	public final void run() {
		WeShopCommentListView.getProgressDialog(task.commentListView).dismiss();
	}
	
}
