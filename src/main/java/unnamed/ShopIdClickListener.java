/*
 * On click, builds an ActionItem of type 200010 whose parameter is "&shopId=" followed by the
 * page's shop id, and opens it in the detail page's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopDetailPageView;

public final class ShopIdClickListener implements View.OnClickListener {
	
	private WeShopDetailPageView view;
	
	public ShopIdClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		ActionItem action = new ActionItem();
		action.actionType = 200010;
		action.actionParam = "&shopId=" + WeShopDetailPageView.getPageHolder(view).shop.shopId;
		ActionHelper.open(WeShopDetailPageView.getActivity(view), action, null);
	}
}
