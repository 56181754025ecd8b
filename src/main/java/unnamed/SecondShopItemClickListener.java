/*
 * Opens the action of the second ShopLink on the page holder when clicked. get(1) throws unless
 * the list holds at least two links.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopDetailPageView;

public final class SecondShopItemClickListener implements View.OnClickListener {
	
	private WeShopDetailPageView view;
	
	public SecondShopItemClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		ActionHelper.open(WeShopDetailPageView.getActivity(view), ((ShopLink) WeShopDetailPageView.getPageHolder(view).shopLinks.get(1)).action, null);
	}
}
