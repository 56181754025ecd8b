/*
 * Each listener holds one action item and the detail page; the activity is fetched from the page
 * through getHostActivity at click time, not at construction.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopOrderDetailPage;

/**
 * Runs the action item bound at construction through ActionHelper, with null as the third
 * argument.
 */
public final class OrderDetailActionClickListener implements View.OnClickListener {

	private ActionItem item;
	private WeShopOrderDetailPage page;

	public OrderDetailActionClickListener(WeShopOrderDetailPage page, ActionItem item) {
		this.page = page;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		ActionHelper.open(WeShopOrderDetailPage.getHostActivity(this.page), this.item, null);
	}

}
