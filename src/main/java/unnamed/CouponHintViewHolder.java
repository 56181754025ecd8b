/*
 * Holds an item_coupon_hint row's icon, title and date text; CouponAdapter keeps it as the row's
 * tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3206567.MyCouponActivity;

public final class CouponHintViewHolder 
{
	ImageView icon;
	TextView title;
	TextView detail;
	
	CouponHintViewHolder(MyCouponActivity activity)
	{
	}
}
