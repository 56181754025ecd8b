/*
 * Opens the shop's contactAction through ActionHelper, but only if NetworkChecker reports a
 * connection; otherwise the click is ignored. ShopCallClickListener runs the same steps.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopDetailPageView;

public final class ShopContactClickListener implements View.OnClickListener {
	
	private WeShopDetailPageView view;
	
	public ShopContactClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if (NetworkChecker.isNetworkAvailable(WeShopDetailPageView.getActivity(view))) {
			ActionHelper.open(WeShopDetailPageView.getActivity(view), WeShopDetailPageView.getPageHolder(view).shop.contactAction, null);
		}
	}
}
