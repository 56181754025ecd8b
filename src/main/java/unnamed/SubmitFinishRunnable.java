/*
 * Posted after a comment submit succeeds: shows the same toast as the order path, but sets result
 * code 222 instead of 60235, then finishes.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3206567.view.WeShopEvaluationView;

final class SubmitFinishRunnable implements Runnable {
	private SubmitTask outer;

	SubmitFinishRunnable(SubmitTask task) {
		this.outer = task;
	}

	@Override
	public final void run() {
		Toast.makeText(WeShopEvaluationView.getActivity(outer.outer.view), R.string.evaluation_submitted, Toast.LENGTH_SHORT).show();
		WeShopEvaluationView.getActivity(outer.outer.view).setResult(222);
		WeShopEvaluationView.getActivity(outer.outer.view).finish();
	}
}
