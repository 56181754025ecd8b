/*
 * Holds the detail page view and calls its setTab(1) on every click, whichever view fired it.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopDetailPageView;

/**
 * Click handler that selects tab 1 (the buyers) on the detail page.
 */
public final class BuyersTabClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;

	public BuyersTabClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		view.setTab(1);// 设置选中分组1
	}
}
