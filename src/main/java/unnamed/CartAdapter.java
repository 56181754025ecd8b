/*
 * Lists cart entries with two row layouts. An entry with a non-null name gets a priced row with
 * name, price and an editable quantity. An entry with no name gets a group row with title,
 * subtotal, note, spec and a promotion section. Both layouts share a CartViewHolder stored as the
 * row's tag, and a recycled row is reused only when its holder has the views the new entry needs.
 * Group rows read the cart view's goodsGroups and couponLists at the entry's groupIndex and pass
 * the chosen coupon id back, while focusedPosition decides which quantity input keeps focus across
 * rebinds.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.view.WeShopOrderCartView;

import java.util.ArrayList;
import java.util.List;

public final class CartAdapter extends BaseAdapter {

	/**
	 * Package-visible so CartItemClickListener can reach goodsGroups and couponLists through this
	 * adapter.
	 */
	final WeShopOrderCartView cartView;
	/**
	 * Row whose quantity input gets focus on rebind; -1, set in the constructor, means none.
	 */
	int focusedPosition;
	private ArrayList items;
	private LayoutInflater inflater;
	private BaseActivity activity;

	public CartAdapter(WeShopOrderCartView cartView, ArrayList items, BaseActivity activity) {
		super();
		this.items = new ArrayList();
		this.focusedPosition = -1;
		this.cartView = cartView;
		this.activity = activity;
		// The caller's list replaces the one made above and is held by reference, so counts,
		// positions and casts all follow it.
		this.items = items;
		this.inflater = LayoutInflater.from(this.activity);
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay with an entry when entries move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CartViewHolder holder;
		CartItem item;
		// A new row's layout is chosen by the entry: a name picks the priced row, no name picks
		// the group row.
		if (convertView == null) {
			if (((CartItem) this.items.get(position)).name != null
					&& !this.equals(((CartItem) this.items.get(position)).name)) {
				holder = new CartViewHolder(this.cartView);
				convertView = this.inflater.inflate(R.layout.cart_item_row, null);
				holder.nameView = (TextView) convertView.findViewById(R.id.cart_name);
				holder.priceView = (TextView) convertView.findViewById(R.id.cart_price);
				holder.quantityInput = (EditText) convertView.findViewById(R.id.cart_quantity);
			} else {
				holder = new CartViewHolder(this.cartView);
				convertView = this.inflater.inflate(R.layout.cart_group_row, null);
				holder.titleView = (TextView) convertView.findViewById(R.id.group_title);
				holder.subtotalView = (TextView) convertView.findViewById(R.id.text_amount);
				holder.noteView = (TextView) convertView.findViewById(R.id.group_note);
				holder.specView = (TextView) convertView.findViewById(R.id.group_spec);
				convertView.findViewById(R.id.group_unused1);
				convertView.findViewById(R.id.group_unused2);
				holder.tagView = (TextView) convertView.findViewById(R.id.group_tag);
				holder.extraView = (TextView) convertView.findViewById(R.id.group_extra);
				holder.promoLayout = (LinearLayout) convertView.findViewById(R.id.promo_layout);
				holder.promoRow = (RelativeLayout) convertView.findViewById(R.id.promo_row);
				holder.groupRow = (RelativeLayout) convertView.findViewById(R.id.group_row);
				holder.promoText = (TextView) convertView.findViewById(R.id.promo_text);
				holder.groupText = (TextView) convertView.findViewById(R.id.group_text);
			}

			convertView.setTag(holder);
		} else {
			holder = (CartViewHolder) convertView.getTag();
			// A recycled group row has no nameView, so a named entry needs a freshly inflated
			// priced row and a new tag.
			if (((CartItem) this.items.get(position)).name != null && holder.nameView == null) {
				holder = new CartViewHolder(this.cartView);
				convertView = this.inflater.inflate(R.layout.cart_item_row, null);
				holder.nameView = (TextView) convertView.findViewById(R.id.cart_name);
				holder.priceView = (TextView) convertView.findViewById(R.id.cart_price);
				holder.quantityInput = (EditText) convertView.findViewById(R.id.cart_quantity);
				convertView.setTag(holder);
			} else if (((CartItem) this.items.get(position)).name == null && holder.titleView == null) {
				holder = new CartViewHolder(this.cartView);
				convertView = this.inflater.inflate(R.layout.cart_group_row, null);
				holder.titleView = (TextView) convertView.findViewById(R.id.group_title);
				holder.subtotalView = (TextView) convertView.findViewById(R.id.text_amount);
				holder.noteView = (TextView) convertView.findViewById(R.id.group_note);
				holder.specView = (TextView) convertView.findViewById(R.id.group_spec);
				convertView.findViewById(R.id.group_unused1);
				convertView.findViewById(R.id.group_unused2);
				holder.tagView = (TextView) convertView.findViewById(R.id.group_tag);
				holder.extraView = (TextView) convertView.findViewById(R.id.group_extra);
				holder.promoLayout = (LinearLayout) convertView.findViewById(R.id.promo_layout);
				holder.promoRow = (RelativeLayout) convertView.findViewById(R.id.promo_row);
				holder.groupRow = (RelativeLayout) convertView.findViewById(R.id.group_row);
				holder.promoText = (TextView) convertView.findViewById(R.id.promo_text);
				holder.groupText = (TextView) convertView.findViewById(R.id.group_text);
				convertView.setTag(holder);
			}
		}

		item = (CartItem) this.items.get(position);
		if (((CartItem) this.items.get(position)).name != null && !this.equals(((CartItem) this.items.get(position)).name)) {
			holder.nameView.setText(item.name);
			// Price uses the cart view's currency symbol and two decimals, e.g. 3.5 becomes the
			// symbol followed by 3.50.
			holder.priceView.setText(WeShopOrderCartView.getCurrencySymbol(this.cartView)
					+ String.format("%.2f", Double.valueOf(item.price)));
			// A recycled input drops the watcher of the item it showed before it takes this one's count.
			holder.quantityInput.removeTextChangedListener(holder.quantityWatcher);
			holder.quantityInput.setText(String.valueOf(item.count));
			holder.quantityInput.setOnTouchListener(new CartItemTouchListener(this, position));
			// Each bind makes a watcher tied to this entry and keeps it in the holder so the next
			// rebind can remove it.
			holder.quantityWatcher = new CartItemTextWatcher(this, item);
			holder.quantityInput.addTextChangedListener(holder.quantityWatcher);
			// Focus is cleared on every bind and restored only at focusedPosition, since a
			// recycled input would otherwise keep focus for whatever row last used it.
			holder.quantityInput.clearFocus();
			if (this.focusedPosition != -1 && this.focusedPosition == position) {
				holder.quantityInput.requestFocus();
			}
		} else {
			// Skipped to the listeners below once a selected coupon has set the promo text
			bindGroup: {
				holder.titleView.setText(item.title);
				// The subtotal is followed by the price unit string and two spaces.
				holder.subtotalView.setText(
						item.subtotal + this.activity.getResources().getString(R.string.price_unit) + "  ");
				holder.noteView.setText(item.note);
				holder.specView.setText(item.spec.getDescription());
				if (item.grouped) {
					holder.groupRow.setVisibility(View.VISIBLE);
					// The subtitle comes from the group's first goods entry, so a grouped entry
					// needs a non-empty goods list at its groupIndex.
					holder.groupText.setText(((CartGoodsInfo) ((ArrayList) this.cartView.goodsGroups
							.get(Integer.valueOf(item.groupIndex))).get(0)).subtitle);
					holder.promoLayout.setVisibility(View.VISIBLE);
					CouponInfo coupon;
					if (((ArrayList) this.cartView.couponLists.get(item.groupIndex)).size() > 0) {
						holder.promoRow.setVisibility(View.VISIBLE);
						boolean hasSelected = false;

						// Every selected coupon in the list writes the promo text, so when several
						// are selected a later one overwrites an earlier one.
						for (int index = 0; index < ((ArrayList) this.cartView.couponLists.get(item.groupIndex)).size(); ++index) {
							coupon = (CouponInfo) ((ArrayList) this.cartView.couponLists.get(item.groupIndex))
									.get(index);
							if (coupon.selected) {
								hasSelected = true;
								switch (coupon.type) {
								// Type 0 lists the group's goods in promoLayout and sets the
								// selected coupon id to -1.
								case 0:
									holder.promoText.setText(this.activity.getResources()
											.getString(R.string.promo_goods_list));
									holder.promoLayout.setVisibility(View.VISIBLE);
									this.cartView
											.fillGoodsLayout((List) this.cartView.goodsGroups.get(Integer.valueOf(item.groupIndex)),
													holder.promoLayout);
									WeShopOrderCartView.setSelectedCouponId(this.cartView, -1);
									break;
								// Types 1 and 3 hide the goods list, show the amount with their
								// own suffix and record the coupon's id; other selected types set
								// the flag but change nothing.
								case 1:
									holder.promoLayout.setVisibility(View.GONE);
									holder.promoText.setText(coupon.detail.amount + this.activity
											.getResources().getString(R.string.coupon_suffix_full));
									WeShopOrderCartView.setSelectedCouponId(this.cartView, coupon.id);
									break;
								case 3:
									holder.promoLayout.setVisibility(View.GONE);
									holder.promoText.setText(coupon.detail.amount + this.activity
											.getResources().getString(R.string.coupon_suffix_cash));
									WeShopOrderCartView.setSelectedCouponId(this.cartView, coupon.id);
								}
							}
						}

						if (hasSelected) {
							break bindGroup;
						}
					} else {
						holder.promoRow.setVisibility(View.GONE);
					}

					// With no selected coupon the text depends on the goods count: e.g. 3 goods
					// show the list heading and fill promoLayout, while 1 shows the none text.
					if (((ArrayList) this.cartView.goodsGroups.get(item.groupIndex)).size() > 1) {
						holder.promoText
								.setText(this.activity.getResources().getString(R.string.promo_goods_list));
						this.cartView.fillGoodsLayout((List) this.cartView.goodsGroups.get(Integer.valueOf(item.groupIndex)),
								holder.promoLayout);
					} else {
						holder.promoText
								.setText(this.activity.getResources().getString(R.string.promo_none));
					}
				} else {
					// Ungrouped entries hide the goods list, the group row and the promo row.
					holder.promoLayout.setVisibility(View.GONE);
					holder.groupRow.setVisibility(View.GONE);
					holder.promoRow.setVisibility(View.GONE);
				}
			}

			// The listener is set on every group row, even when its promo row is hidden, and opens
			// the coupon picker for this entry's group.
			holder.promoRow.setOnClickListener(new CartItemClickListener(this, item));
			// A flag of 0 hides the view with GONE. Any other value shows it with the item's
			// text.
			if (item.extraFlag == 0) {
				holder.extraView.setVisibility(View.GONE);
			} else {
				holder.extraView.setVisibility(View.VISIBLE);
				holder.extraView.setText(item.extra);
			}

			// The tag flag follows the same rule as the extra flag above.
			if (item.tagFlag == 0) {
				holder.tagView.setVisibility(View.GONE);
			} else {
				holder.tagView.setVisibility(View.VISIBLE);
				holder.tagView.setText(item.tag);
			}
		}

		return convertView;
	}

}
