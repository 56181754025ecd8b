/*
 * Posted to the UI handler when SubmitTask.run throws; shows the exception's message through the
 * evaluation view.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopEvaluationView;

final class SubmitExceptionRunnable implements Runnable {
	private SubmitTask outer;
	private Exception error;

	SubmitExceptionRunnable(SubmitTask task, Exception e) {
		this.outer = task;
		this.error = e;
	}

	@Override
	public final void run() {
		WeShopEvaluationView.showMessage(outer.outer.view, WeShopEvaluationView.getActivity(outer.outer.view), error.getMessage());
	}
}
