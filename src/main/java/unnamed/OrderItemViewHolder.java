/*
 * Holds one order row's views. OrderListAdapter stores it as the row's tag, so recycled rows skip
 * the findViewById lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3206567.view.WeShopMyOrderView;

public final class OrderItemViewHolder {
    /**
     * 订单条的view容器 为减少反复构造view的开销而设计
     */
        TextView titleView;
        ImageView imageView;
        TextView shopNameView;
        TextView priceView;
        TextView subtitleView;
        TextView dateView;
        /**
         * These two show the titles of the group's first and second actions; each is hidden when
         * that action is missing.
         */
        TextView firstCouponView;
        TextView secondCouponView;

	OrderItemViewHolder(WeShopMyOrderView view) {
	}
}
