/*
 * The adapter is kept only so its activity can be reached when the button is clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.MyCouponActivity;

/**
 * Detail button on type 1 and 3 detail rows. It opens the coupon's detail by its relatedId.
 */
final class CouponDetailClickListener implements View.OnClickListener 
{
	private CouponAdapter adapter;
	private CouponInfo coupon;
	
	CouponDetailClickListener(CouponAdapter adapter,CouponInfo coupon) 
	{
		this.adapter = adapter;
		this.coupon = coupon;
	}
	
	@Override
	public void onClick(View v) 
	{
		MyCouponActivity.showCouponDetail(adapter.activity,coupon.relatedId);
	}
}
