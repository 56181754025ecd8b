/*
 * Holds the eight views of an item_coupon_detail row; CouponAdapter stores it as the row's tag so
 * a recycled row skips findViewById.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3206567.MyCouponActivity;

public final class CouponDetailViewHolder 
{
	ImageView icon;
	TextView title;
	TextView subtitle;
	TextView amount;
	TextView value;
	TextView useButton;
	TextView detailButton;
	TextView expiry;
	
	CouponDetailViewHolder(MyCouponActivity activity)
	{
	}
}
