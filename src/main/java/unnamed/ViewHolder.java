/*
 * Holds a list row's child views so MListAdapter can rebind a recycled row without looking them up
 * again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3206567.view.MListView;

public final class ViewHolder
{
	ImageView icon;
	TextView titleView;
	TextView subtitleView;
	TextView priceView;
	TextView tagView;
	ImageView arrowView;
	TextView badgeView;

	ViewHolder(MListView listView) {}
}
