/*
 * Posted by CommentSubmitTask when the post result reports no success; it shows that result's
 * status message and leaves the input as typed.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopCommentListView;

final class CommentSubmitFailTask implements Runnable {

	private CommentSubmitTask task;
	private CommentPostResult result;
	
	CommentSubmitFailTask(CommentSubmitTask commentSubmitTask, CommentPostResult theResult) {
		task = commentSubmitTask;
		result = theResult;
	}
	
	@Override
	public final void run() {
		WeShopCommentListView.showMessage(task.commentListView, WeShopCommentListView.getContext(task.commentListView), result.status.message);
	}
	
}
