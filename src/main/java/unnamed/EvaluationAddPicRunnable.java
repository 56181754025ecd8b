/*
 * Shows the error_add_picture message through the evaluation view's showMessage, reaching the view
 * through the click listener that posted it.
 */
package unnamed;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.WeShopEvaluationView;

final class EvaluationAddPicRunnable implements Runnable {
	private EvaluationPicClickListener outer;

	EvaluationAddPicRunnable(EvaluationPicClickListener outer) {
		this.outer = outer;
	}

	@Override
	public final void run() {
		WeShopEvaluationView.showMessage(outer.view, WeShopEvaluationView.getActivity(outer.view), WeShopEvaluationView.getActivity(outer.view).getString(R.string.error_add_picture));
	}
}
