/*
 * Binds order groups to rows of the order list. Rows are inflated once and reused through
 * OrderItemViewHolder tags. Each bind fills the title, the first item's image and price, the shop
 * name, the subtitle and the item count. It also shows up to two action buttons and attaches click
 * listeners to the row and the buttons. OrderListUpdateRunnable replaces the orders list on later
 * pages, so binding reads whatever list the adapter holds at that moment.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.WeShopMyOrderView;

import java.util.ArrayList;

/**
 * 订单条目列表的适配器
 */
public final class OrderListAdapter extends OrderAdapterBase {
    /**
	 * 构造方法
	 * 
	 * @param view
	 *            订单列表视图
	 * 
	 * @param ctx
	 *            所在界面的上下文
	 * 
	 * @param callbackCtx
	 *            回调上下文
	 * 
	 * @param orderList
	 *            订单列表
	 */
	public OrderListAdapter(WeShopMyOrderView view, BaseActivity ctx, OrderAdapterCallback callbackCtx, ArrayList orderList) {
		super(ctx, callbackCtx, orderList);

		this.view = view;
		this.activity = ctx;
		// The inflater is taken once from the context and reused for every row.
		this.inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.orders = orderList;
	}

	/**
	 * 列表的记录总数
	 */
	public final int getCount() {
		// The count covers every group, including those getItemView skips.
		return orders.size();
	}

	/**
	 * 获得数组某位置的项
	 */
	public final Object getItem(int position) {
		return orders.get(position);
	}

	/**
	 * 获得某位置项的id
	 */
	public final long getItemId(int position) {
		// Ids are plain positions, so they shift whenever groups are inserted or reordered.
		return position;
	}

	/**
	 * 构造某位置项的view
	 */
	@Override
	public final View getItemView(final int position, View convertView, final ViewGroup parent) {
		final OrderGroup orderGroup = (OrderGroup) orders.get(position);
		OrderItemViewHolder holder;

		// Groups that are null or have no count or items are not bound; they get an empty view,
		// which has no holder, so it is never bound as an order row either.
		if (orderGroup == null || orderGroup.count <= 0 || orderGroup.items == null || orderGroup.items.size() <= 0) {
			// A bare View has no tag, so if it is later recycled, the tag check below inflates a
			// fresh row for it.
			return (new View(activity));
		}

		if (convertView == null || convertView.getTag() == null) {
			holder = new OrderItemViewHolder(view);
			convertView = inflater.inflate(R.layout.order_group_row, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.order_item_title);
			holder.imageView = (ImageView) convertView.findViewById(R.id.order_item_image);
			holder.shopNameView = (TextView) convertView.findViewById(R.id.order_item_shopname);
			holder.priceView = (TextView) convertView.findViewById(R.id.order_item_price);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.order_item_subtitle);
			holder.dateView = (TextView) convertView.findViewById(R.id.order_item_oddate);
			holder.firstCouponView = (TextView) convertView.findViewById(R.id.order_item_firstcoupon);
			holder.secondCouponView = (TextView) convertView.findViewById(R.id.order_item_secondcoupon);
			convertView.setTag(holder);
		} else {
			holder = (OrderItemViewHolder) convertView.getTag();
		}

		holder.titleView.setText(orderGroup.title);
		// The image and the price come only from the group's first item.
		activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, ((OrderItem) orderGroup.items.get(0)).imageUrl, 0, 0), holder.imageView, 0, 0, null, 0);
		holder.shopNameView.setText(orderGroup.shopName);
		holder.priceView.setText(((OrderItem) orderGroup.items.get(0)).price.getDisplayText());
		holder.subtitleView.setText(orderGroup.subtitle.getText());
		// Each "#" in the order_item_count string becomes the number of items, so three items turn
		// "#" into "3".
		holder.dateView.setText(activity.getString(R.string.order_item_count).replace("#", String.valueOf(orderGroup.items.size())));

		// Visibility is set in both branches because a recycled row may still show buttons from a
		// previous group.
		if (orderGroup.actions != null && orderGroup.actions.size() > 0) {
			holder.firstCouponView.setVisibility(View.VISIBLE);
			holder.firstCouponView.setText(((ActionItem) orderGroup.actions.get(0)).title);
			holder.firstCouponView.setOnClickListener(new OrderFirstActionClickListener(this, orderGroup));
		} else {
			holder.firstCouponView.setVisibility(View.GONE);
		}

		if (orderGroup.actions != null && orderGroup.actions.size() >= 2) {
			holder.secondCouponView.setVisibility(View.VISIBLE);
			holder.secondCouponView.setText(((ActionItem) orderGroup.actions.get(1)).title);
			holder.secondCouponView.setOnClickListener(new OrderSecondActionClickListener(this, orderGroup));
		} else {
			holder.secondCouponView.setVisibility(View.GONE);
		}

		// New listeners are created on every bind, so a recycled row always acts on the group it
		// now shows.
		convertView.setOnClickListener(new OrderItemClickListener(this, orderGroup));

		return (convertView);
	}

	private LayoutInflater inflater;
	/**
	 * Package-visible so listeners can reach the activity, as OrderConfirmClickListener does
	 * through adapter.activity.
	 */
	BaseActivity activity;
	/**
	 * Replaced as a whole by OrderListUpdateRunnable for pages after the first.
	 */
	ArrayList orders = new ArrayList();
	/**
	 * Read by listeners for the source id, as in OrderConfirmClickListener.
	 */
	final WeShopMyOrderView view;
}
