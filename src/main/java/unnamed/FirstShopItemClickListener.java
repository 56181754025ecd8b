/*
 * Opens the action of the first ShopLink on the page holder when clicked. The list must hold at
 * least one link, or get(0) throws.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopDetailPageView;

public final class FirstShopItemClickListener implements View.OnClickListener {
	
	private WeShopDetailPageView view;
	
	public FirstShopItemClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		ActionHelper.open(WeShopDetailPageView.getActivity(view), ((ShopLink) WeShopDetailPageView.getPageHolder(view).shopLinks.get(0)).action, null);
	}
}
