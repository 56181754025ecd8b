/*
 * Opens the phone dialer prefilled with the shop's number when tapped; a blank number does
 * nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.ralrotra.client3206567.view.WeShopAroundDetailView;

public final class DialClickListener implements View.OnClickListener {
	private ShopInfo shopInfo;
	private WeShopAroundDetailView detailView;

	public DialClickListener(WeShopAroundDetailView detailView,
			ShopInfo shopInfo) {
		this.detailView = detailView;
		this.shopInfo = shopInfo;
	}

	public final void onClick(View v) {
		if (!this.shopInfo.phone.equals("")) {
			// The DIAL action, e.g. "tel:" plus the shop's phone, only fills in the number and
			// leaves placing the call to the user.
			Intent intent = new Intent("android.intent.action.DIAL",
					Uri.parse("tel:" + this.shopInfo.phone));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			WeShopAroundDetailView.getActivity(this.detailView).startActivity(
					intent);
		}
	}
}
