/*
 * On click, opens an action of type 200009 with "&hpUid=" followed by the shop's shopUid.
 * BuyerUidClickListener builds the same action type from buyerUid.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopDetailPageView;

public final class ShopUidClickListener implements View.OnClickListener {
	
	private WeShopDetailPageView view;
	
	public ShopUidClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		ActionItem action = new ActionItem();
		action.actionType = 200009;
		action.actionParam = "&hpUid=" + WeShopDetailPageView.getPageHolder(view).shop.shopUid;
		ActionHelper.open(WeShopDetailPageView.getActivity(view), action, null);
	}
}
