/*
 * Caches the five child views of one shop row so a recycled row needs no further lookups; its
 * constructor ignores its argument.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3206567.component.RoundImageView;
import cn.ralrotra.client3206567.view.WeShopAroundView;

public final class AroundShopViewHolder {
	
	TextView hoursText;
	TextView distanceText;
	TextView discountText;
	TextView titleText;
	RoundImageView iconView;
	
	public AroundShopViewHolder(WeShopAroundView theAroundView) {
		
	}
	
}
