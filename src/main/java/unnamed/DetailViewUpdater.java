/*
 * Copies the fields of the detail view's shop into the title, text views, logo, embedded web page
 * and discount label. It touches views, so it must run on the UI thread. Nothing happens while the
 * shop is null. A blank field either leaves its view as it was or fills in a fallback.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.WeShopAroundDetailView;

public final class DetailViewUpdater implements Runnable {
	private WeShopAroundDetailView detailView;

	public DetailViewUpdater(WeShopAroundDetailView detailView) {
		this.detailView = detailView;
	}

	public final void run() {
		if (WeShopAroundDetailView.getShop(this.detailView) != null) {
			// Each checked field is compared with "", so each must be non-null whenever a shop is
			// set. A blank name sets the title from a resource and leaves the name text untouched.
			if (!WeShopAroundDetailView.getShop(this.detailView).name.equals("")) {
				WeShopAroundDetailView.getNameText(this.detailView).setText(
						WeShopAroundDetailView.getShop(this.detailView).name);
				WeShopAroundDetailView.getActivity(this.detailView).setTitleText(
						WeShopAroundDetailView.getShop(this.detailView).name);
			} else {
				WeShopAroundDetailView.getActivity(this.detailView).setTitle(
						R.string.shop_detail_title);
			}
			// The logo is requested at 70 by 70 through the activity's image loader. An empty URL
			// leaves the logo view as it was.
			if (!WeShopAroundDetailView.getShop(this.detailView).iconUrl.equals(""))
				WeShopAroundDetailView.getActivity(this.detailView).imageLoader
						.loadImage(WeShopAroundDetailView.getActivity(this.detailView),
								WeShopAroundDetailView.getShop(this.detailView).iconUrl,
								WeShopAroundDetailView.getLogoView(this.detailView),
								70, 70, "", 0);
			// Opening hours get a fixed label in front of them. Blank hours show that label with a
			// placeholder word instead.
			if (!WeShopAroundDetailView.getShop(this.detailView).businessHours.equals(""))
				WeShopAroundDetailView.getHoursText(this.detailView).setText(
						"营业时间: "
								+ WeShopAroundDetailView.getShop(this.detailView).businessHours);
			else {
				WeShopAroundDetailView.getHoursText(this.detailView).setText("营业时间: 暂无");
			}
			// Description, address and remark keep their previous text when blank.
			if (!WeShopAroundDetailView.getShop(this.detailView).description.equals(""))
				WeShopAroundDetailView.getDescriptionText(this.detailView).setText(
						WeShopAroundDetailView.getShop(this.detailView).description);
			if (!WeShopAroundDetailView.getShop(this.detailView).address.equals(""))
				WeShopAroundDetailView.getAddressText(this.detailView).setText(
						WeShopAroundDetailView.getShop(this.detailView).address);
			// A blank phone shows the no-phone resource string instead of leaving the view alone.
			if (!WeShopAroundDetailView.getShop(this.detailView).phone
					.equals(""))
				WeShopAroundDetailView.getPhoneText(this.detailView).setText(
						WeShopAroundDetailView.getShop(this.detailView).phone);
			else {
				WeShopAroundDetailView.getPhoneText(this.detailView).setText(
						R.string.shop_no_phone);
			}
			// A blank detail URL leaves the web view without any load.
			if (!WeShopAroundDetailView.getShop(this.detailView).detailUrl
					.equals(""))
				WeShopAroundDetailView.getWebView(this.detailView).loadUrl(
						WeShopAroundDetailView.getShop(this.detailView).detailUrl);
			if (!WeShopAroundDetailView.getShop(this.detailView).remark
					.equals(""))
				WeShopAroundDetailView.getRemarkText(this.detailView).setText(
						WeShopAroundDetailView.getShop(this.detailView).remark);
			// Only discountType 1 shows the label, with a one-character marker on the discount
			// colour. Any other value hides it with INVISIBLE, so it still takes its space in the
			// layout.
			switch (WeShopAroundDetailView.getShop(this.detailView).discountType) {
			case 1:
				WeShopAroundDetailView.getDiscountLabel(this.detailView).setText("折");
				WeShopAroundDetailView.getDiscountLabel(this.detailView).setBackgroundColor(
						this.detailView.getResources().getColor(
								R.color.discount_label_bg));
				break;
			default:
				WeShopAroundDetailView.getDiscountLabel(this.detailView).setVisibility(View.INVISIBLE);
			}
		}
	}
}
