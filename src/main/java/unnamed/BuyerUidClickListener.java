/*
 * Opens an action of type 200009 for the shop's buyerUid, passed as an "&hpUid=" parameter, using
 * the detail page view's activity and page holder when the attached view is clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopDetailPageView;

public final class BuyerUidClickListener implements View.OnClickListener {
	
	private WeShopDetailPageView view;
	
	public BuyerUidClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		ActionItem action = new ActionItem();
		action.actionType = 200009;
		action.actionParam = "&hpUid=" + WeShopDetailPageView.getPageHolder(view).shop.buyerUid;
		ActionHelper.open(WeShopDetailPageView.getActivity(view), action, null);
	}
}
