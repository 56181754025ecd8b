package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.MyCouponActivity;

/**
 * Use button on discount (type 2) detail rows. It makes the same call as CouponFirstClickListener.
 */
final class CouponThirdClickListener implements View.OnClickListener 
{
	private CouponAdapter adapter;
	private CouponInfo coupon;
	
	CouponThirdClickListener(CouponAdapter adapter,CouponInfo coupon) 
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
