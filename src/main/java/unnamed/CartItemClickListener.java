/*
 * Handles a click on a group's promo row by opening the cart view's coupon picker for that group.
 * The picker gets the item's groupIndex, and the goods list and coupon list found at that index.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopOrderCartView;

import java.util.ArrayList;
import java.util.List;

final class CartItemClickListener implements View.OnClickListener {

	private CartAdapter owner;
	private CartItem item;

	CartItemClickListener(CartAdapter owner, CartItem item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		WeShopOrderCartView.showCouponPicker(this.owner.cartView, this.item.groupIndex,
				(List) this.owner.cartView.goodsGroups.get(Integer.valueOf(this.item.groupIndex)),
				(ArrayList) this.owner.cartView.couponLists.get(Integer.valueOf(this.item.groupIndex)));
	}

}
