/*
 * Keeps the adapter and coupon given when the listener is made. Each click asks MyCouponActivity
 * to use the coupon by its relatedId, reading the adapter's activity at that moment.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.MyCouponActivity;

/**
 * Use button on discount (type 2) detail rows. It makes the same call as CouponUseClickListener.
 */
final class DiscountCouponUseClickListener implements View.OnClickListener 
{
	private CouponAdapter adapter;
	private CouponInfo coupon;
	
	DiscountCouponUseClickListener(CouponAdapter adapter,CouponInfo coupon) 
	{
		this.adapter = adapter;
		this.coupon = coupon;
	}
	
	@Override
	public void onClick(View v) 
	{
		MyCouponActivity.useCoupon(adapter.activity,coupon.relatedId);
		
	}

}
