/*
 * The background half of deleting a comment. The network call runs on this thread, and every
 * change to the UI is posted to the comment list's handler.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopCommentListView;

/**
 * Calls deleteComment for the item's commentId. On failure it posts the status message; on success
 * it posts a fade-out of the row. Exceptions are only printed.
 */
final class CommentListDeleteRunnable implements Runnable {
	final CommentListDeleteClickListener parent;

	CommentListDeleteRunnable(CommentListDeleteClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		try {
			ApiResult result = ApiClient.deleteComment(parent.adapter.activity, parent.item.commentId);
			if (!result.success) {
				WeShopCommentListView.getHandler(parent.adapter.commentList).post(new CommentListDeleteResultRunnable(this, result));
				// The return keeps a failed delete from also fading the row out.
				return;
			}
			WeShopCommentListView.getHandler(parent.adapter.commentList).post(new FadeOutRunnable(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
