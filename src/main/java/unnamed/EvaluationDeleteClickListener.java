/*
 * Bound to one picture cell's position; each click removes that entry from the review adapter's
 * items and refreshes the grid.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopEvaluationView;

/** Removes a picture from the review; with none left the add button shows again. */
final class EvaluationDeleteClickListener implements View.OnClickListener {
	private WeShopEvaluationAdapter adapter;
	private int position;

	EvaluationDeleteClickListener(WeShopEvaluationAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View view) {
		adapter.getItems().remove(position);
		adapter.notifyDataSetChanged();
		// The threshold is a count of 1, not 0: with one entry left the grid is hidden and the add
		// view shown.
		if (adapter.getCount() <= 1) {
			WeShopEvaluationView.getAddPicView(adapter.view).setVisibility(View.VISIBLE);
			WeShopEvaluationView.getPicGrid(adapter.view).setVisibility(View.GONE);
		}
	}
}
