/*
 * Posted to the UI handler when the order-finish request returns an unsuccessful status; shows
 * that status's message through the evaluation view.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopEvaluationView;

final class SubmitErrorRunnable implements Runnable {
	private SubmitTask outer;
	private ApiResult result;

	SubmitErrorRunnable(SubmitTask task, ApiResult result) {
		this.outer = task;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopEvaluationView.showMessage(outer.outer.view, WeShopEvaluationView.getActivity(outer.outer.view), result.message);
	}
}
