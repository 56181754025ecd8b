/*
 * Opens the action attached to a tapped coupon through ActionHelper; coupons without an action are
 * ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3206567.MyCouponActivity;

public final class CouponItemClickListener implements AdapterView.OnItemClickListener {
	private MyCouponActivity activity;

	public CouponItemClickListener(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// the list has a header row, so positions are shifted by one
		if (((CouponInfo) MyCouponActivity.getCoupons(activity).get(position - 1)).action != null) {
			// The coupon is looked up a second time with the same shifted index, so tapping
			// position 3 opens the action of the coupon at index 2.
			ActionHelper.open(MyCouponActivity.getContext(activity), ((CouponInfo) MyCouponActivity.getCoupons(activity).get(position - 1)).action, null);
		}
	}
}
