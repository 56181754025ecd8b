package unnamed;

import cn.ralrotra.client3206567.view.WeShopEvaluationView;

final class SubmitErrorRunnable implements Runnable {
	private SubmitTask outer;
	private ApiResult result;

	SubmitErrorRunnable(SubmitTask weshopEvaluationView, ApiResult obj) {
		this.outer = weshopEvaluationView;
		this.result = obj;
	}

	@Override
	public final void run() {
		WeShopEvaluationView.showMessage(outer.outer.view, WeShopEvaluationView.getActivity(outer.outer.view), result.message);
	}
}
