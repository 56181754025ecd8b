/*
 * Handles a tap on the evaluation screen's picture area: it opens the picture editor when a cover
 * exists, or posts an error message when none does.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.view.WeShopEvaluationView;

import java.io.Serializable;

public final class EvaluationPicClickListener implements View.OnClickListener {
	/**
	 * Package-visible so that EvaluationAddPicRunnable can reach the view.
	 */
	final WeShopEvaluationView view;

	public EvaluationPicClickListener(WeShopEvaluationView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if (WeShopEvaluationView.getCoverList(view).size() > 0) {// 跳转编辑图片页面
			Intent intent = new Intent(WeShopEvaluationView.getActivity(view), BaseActivity.class);
			ActionItem item = new ActionItem();
			item.actionType = 200007;
			// Only the first cover is passed, along with the currently selected pictures.
			intent.putExtra("CoverInfo", (Serializable) WeShopEvaluationView.getCoverList(view).get(0));
			intent.putExtra("ActionItem", item);
			intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(view));
			// EvaluationPicResultListener matches request code 60234 when the editor returns.
			WeShopEvaluationView.getActivity(view).startActivityForResult(intent, 60234);
		} else
			WeShopEvaluationView.getHandler(view).post(new EvaluationAddPicRunnable(this));
	}
}
