/*
 * Opens the action of the third ShopLink on the page holder when clicked. The list needs at least
 * three entries, or get(2) throws.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopDetailPageView;

public final class ThirdShopItemClickListener implements View.OnClickListener {
	
	private WeShopDetailPageView view;
	
	public ThirdShopItemClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		ActionHelper.open(WeShopDetailPageView.getActivity(view), ((ShopLink) WeShopDetailPageView.getPageHolder(view).shopLinks.get(2)).action, null);
	}
}
