/*
 * Reloads the evaluation list by passing the view's stored refresh parameter back to refreshList.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopEvaluationView;

public final class EvaluationRefreshListener implements DetailCallback {
	private WeShopEvaluationView view;

	public EvaluationRefreshListener(WeShopEvaluationView view) {
		this.view = view;
	}

	@Override
	public final void onRefresh() {// 刷新评价列表
		WeShopEvaluationView.refreshList(view, WeShopEvaluationView.getRefreshParam(view));
	}
}
