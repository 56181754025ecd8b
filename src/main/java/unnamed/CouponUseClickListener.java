/*
 * Keeps the adapter and coupon given when the listener is made. On each click it reads the
 * adapter's activity and starts the coupon's use through MyCouponActivity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.MyCouponActivity;

/**
 * 优惠券立即使用
 *
 */
final class CouponUseClickListener implements View.OnClickListener 
{
	
	/**
	 * Use button on type 1 and 3 detail rows. It passes the coupon's relatedId to
	 * MyCouponActivity.useCoupon.
	 */
	private CouponAdapter adapter;
	private CouponInfo coupon;
	
	CouponUseClickListener(CouponAdapter adapter,CouponInfo coupon) 
	{
		this.adapter=adapter;
		this.coupon = coupon;
	}
	
	@Override
	public void onClick(View v) 
	{
		MyCouponActivity.useCoupon(adapter.activity , coupon.relatedId);
	}
	
	
}
