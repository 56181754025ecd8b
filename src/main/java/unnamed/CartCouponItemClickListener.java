/*
 * Applies a coupon choice from a cart's coupon dialog for one shop group. It records the pick in
 * the group's entry of couponSelections and takes the discount off any entry already selected in
 * that group. It then adds the tapped entry's amount, refreshes the cart list, closes the dialog
 * and redraws the total. couponLists and couponSelections on the cart view are the shared state,
 * looked up by groupIndex.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3206567.view.WeShopOrderCartView;

import java.util.ArrayList;

/**
 * Handles a tap on one coupon entry in the dialog for group groupIndex. Afterwards only the tapped
 * entry in that group is marked selected.
 */
public final class CartCouponItemClickListener implements AdapterView.OnItemClickListener
{
	private WeShopOrderCartView cartView;
	private int groupIndex;
	private Dialog dialog;
	
	public CartCouponItemClickListener(WeShopOrderCartView cartView, int groupIndex, Dialog dialog)
	{
		this.cartView = cartView;
		this.groupIndex = groupIndex;
		this.dialog = dialog;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// itemPrice is reused: first for each amount taken back in the loop, then for the tapped
		// entry's amount.
		double itemPrice;
		// A nonzero status stores the entry's id and checked=true in the group's selection. Status
		// 0 resets it to -1 and unchecked.
		if (((CouponInfo)((ArrayList)cartView.couponLists.get(Integer.valueOf(groupIndex))).get(position)).status != 0)
		{
			cartView.couponSelections.get(groupIndex).selectedId = ((CouponInfo)((ArrayList)cartView.couponLists.get(groupIndex)).get(position)).id;
			cartView.couponSelections.get(groupIndex).checked = true;
		}
		else
		{
			cartView.couponSelections.get(groupIndex).selectedId = -1;
			cartView.couponSelections.get(groupIndex).checked = false;
		}
		
		// Every entry of this group that was already selected has its amount taken back out of the
		// discount, so a group never counts twice.
		for (int i = 0; i < ((ArrayList)cartView.couponLists.get(groupIndex)).size(); i++)
		{
			if (((CouponInfo)((ArrayList)cartView.couponLists.get(groupIndex)).get(i)).selected)
			{
				itemPrice = Double.parseDouble(((CouponInfo)((ArrayList)cartView.couponLists.get(Integer.valueOf(groupIndex))).get(i)).amount.value);
				WeShopOrderCartView.removeDiscount(cartView, itemPrice);
			}
			((CouponInfo)((ArrayList)cartView.couponLists.get(groupIndex)).get(i)).selected = false;
		}
		
		// amount.value must parse as a double, or a NumberFormatException escapes the click
		// handler.
		itemPrice = Double.parseDouble(((CouponInfo)((ArrayList)cartView.couponLists.get(Integer.valueOf(groupIndex))).get(position)).amount.value);
		// The tapped entry's amount is added even if it was already selected, because the loop has
		// just removed it. Tapping the same coupon twice leaves the discount unchanged. A status 0
		// entry is still marked selected and counted here; only the group's selection record
		// differs.
		WeShopOrderCartView.addDiscount(cartView, itemPrice);
		((CouponInfo)((ArrayList)cartView.couponLists.get(groupIndex)).get(position)).selected = true;
		WeShopOrderCartView.getCartAdapter(cartView).notifyDataSetChanged();
		dialog.dismiss();
		// Total is goods minus discount plus freight, and a negative result shows as 0.00. For
		// example, 30 - 50 + 5 = -15 displays 0.00.
		double total = WeShopOrderCartView.getGoodsTotal(cartView) - WeShopOrderCartView.getDiscount(cartView) + WeShopOrderCartView.getShippingFee(cartView);
		// A total of exactly zero also takes the else branch, and both branches print 0.00.
		if (total > 0)
		{
			WeShopOrderCartView.getTotalView(cartView).setText(WeShopOrderCartView.getCurrencySymbol(cartView) + String.format("%.2f", total));
		}
		else
		{
			WeShopOrderCartView.getTotalView(cartView).setText(WeShopOrderCartView.getCurrencySymbol(cartView) + String.format("%.2f", 0.0D));
		}
	}
}
