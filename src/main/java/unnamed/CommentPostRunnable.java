/*
 * Worker for CommentSendClickListener that calls postComment on this thread. It then hands the
 * result to CommentPostedRunnable or CommentPostFailRunnable through the page's handler, and those
 * do the UI work.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopDetailPageView;

/** Posts a comment on the product off the UI thread, then shows it or the server's message. */
final class CommentPostRunnable implements Runnable {
	final CommentSendClickListener outer;
	private String text;
	private long replyCommentId;

	CommentPostRunnable(CommentSendClickListener outer, String text, long replyCommentId) {
		this.outer = outer;
		this.text = text;
		this.replyCommentId = replyCommentId;
	}

	@Override
	public final void run() {
		try {
			// replyCommentId is 0 when the text is not a reply, as CommentSendClickListener passes
			// it.
			CommentPostResult result = ApiClient.postComment(WeShopDetailPageView.getActivity(outer.view), 0L,
					text, replyCommentId, replyCommentId, WeShopDetailPageView.getItemId(outer.view), "", "");
			if (result.status.success)
				WeShopDetailPageView.getHandler(outer.view).post(new CommentPostedRunnable(this, result));
			else
				WeShopDetailPageView.getHandler(outer.view).post(new CommentPostFailRunnable(this, result));
		} catch (Exception e) {
			ApiClient.logError("CommentPostRunnable", "post comment", e);
		}
	}
}
