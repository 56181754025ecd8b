/*
 * Holds the five views of an item_coupon row; CouponAdapter stores it as the row's tag for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3206567.MyCouponActivity;

public final class CouponViewHolder 
{
	ImageView icon;
	TextView title;//name
	TextView subtitle;//项目名称
	TextView amount;//满多少才能使用
	TextView date;//有效期
	
	CouponViewHolder(MyCouponActivity activity)
	{
	}
}
