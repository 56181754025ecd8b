/*
 * On a tap of the grid's add tile, starts BaseActivity for a result with request code 60234. The
 * intent carries the first cover, an action item of type 200007 and the currently selected
 * pictures.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.view.WeShopEvaluationView;

import java.io.Serializable;

final class EvaluationAddClickListener implements View.OnClickListener
{	
	private WeShopEvaluationAdapter adapter;
	
	EvaluationAddClickListener(WeShopEvaluationAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	public final void onClick(View view)
	{
    	Intent intent = new Intent(WeShopEvaluationView.getActivity(adapter.view), BaseActivity.class);
    	ActionItem actionItem = new ActionItem();
		actionItem.actionType = 200007;
		// get(0) throws when the cover list is empty.
		intent.putExtra("CoverInfo", (Serializable) WeShopEvaluationView.getCoverList(adapter.view).get(0));
		intent.putExtra("ActionItem", actionItem);
		intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(adapter.view));
		WeShopEvaluationView.getActivity(adapter.view).startActivityForResult(intent, 60234);
	}

}
