/*
 * Starts BaseActivity with two intent extras: the page's pictures under "Pictures", and a new
 * ActionItem of type 200002 under "ActionItem".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.view.WeShopDetailPageView;

public final class PictureClickListener implements View.OnClickListener {
	
	private WeShopDetailPageView view;
	
	public PictureClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(WeShopDetailPageView.getActivity(view), BaseActivity.class);
        intent.putExtra("Pictures", WeShopDetailPageView.getPageHolder(view).pictures);
        ActionItem action = new ActionItem();
        action.actionType = 200002;
        intent.putExtra("ActionItem", action);
		WeShopDetailPageView.getActivity(view).startActivity(intent);
	}
}
