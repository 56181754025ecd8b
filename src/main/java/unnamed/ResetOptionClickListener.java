/*
 * On click, disables the second action of the loaded order result and then opens that same action
 * through ActionHelper with a null third argument.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopOrderDetailPage;

public final class ResetOptionClickListener implements View.OnClickListener {

	private WeShopOrderDetailPage page;

	public ResetOptionClickListener(WeShopOrderDetailPage page) {
		this.page = page;
	}

	@Override
	public final void onClick(View view) {
		// The order result must already be loaded and hold at least two actions, or get(1) throws.
		WeShopOrderDetailPage.getOrderResult(this.page).actions.get(1).enabled = false;
		ActionHelper.open(WeShopOrderDetailPage.getHostActivity(this.page),
				WeShopOrderDetailPage.getOrderResult(this.page).actions.get(1), null);
	}

}
