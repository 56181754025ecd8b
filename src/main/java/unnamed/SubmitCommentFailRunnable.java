/*
 * Shows the status message of a submitted comment's result through the evaluation view, which it
 * reaches through the task's own outer task.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopEvaluationView;

final class SubmitCommentFailRunnable implements Runnable {
	private SubmitTask outer;
	private CommentResult result;

	SubmitCommentFailRunnable(SubmitTask task, CommentResult reault) {
		this.outer = task;
		this.result = reault;
	}

	@Override
	public final void run() {
		WeShopEvaluationView.showMessage(outer.outer.view, WeShopEvaluationView.getActivity(outer.outer.view), result.status.message);
	}
}
