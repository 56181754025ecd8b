/*
 * Keeps the adapter and coupon given when the listener is made. On click it shows that coupon's
 * detail through MyCouponActivity, using the adapter's activity and the coupon's relatedId.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.MyCouponActivity;

/**
 * Detail button on discount (type 2) detail rows. It makes the same call as
 * CouponDetailClickListener.
 */
final class DiscountCouponDetailClickListener implements View.OnClickListener
{
	
	private CouponAdapter adapter;
	private CouponInfo coupon;
	
	DiscountCouponDetailClickListener(CouponAdapter adapter,CouponInfo coupon) 
	{
		this.adapter = adapter;
		this.coupon = coupon;
	}
	
	@Override
	public void onClick(View v)
	{
		MyCouponActivity.showCouponDetail(adapter.activity, coupon.relatedId);
	}
}
