/*
 * Builds the cart checkout in code inside a ScrollView. bind lays out the receiver box, the cart
 * rows, one remark field per shop group and the total, and creates one CouponSelection and one
 * CartRemark per group. Items whose name is null act as group headers and the others as priced
 * lines, a split that updateCount and getGoodsTotal both rely on. Listeners and helper classes
 * change the receiver, discount, shipping and the appended remark and coupon parameters through
 * the static accessors. The total is drawn from the goods, the running discount and the shipping
 * fee.
 */
package cn.ralrotra.client3206567.view;

import android.app.AlertDialog;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import unnamed.ActionHelper;
import unnamed.CartActionClickListener;
import unnamed.CartAdapter;
import unnamed.CartDismissListener;
import unnamed.CartGoodsInfo;
import unnamed.CartItem;
import unnamed.CartReceiverClickListener;
import unnamed.CartReceiverResultListener;
import unnamed.CartRemark;
import unnamed.CartSubmitClickListener;
import unnamed.CartSummaryAdapter;
import unnamed.HttpHelper;
import unnamed.LoadingDialog;
import unnamed.ServerConfig;
import unnamed.ShopCartListInfo;
import unnamed.CartCouponItemClickListener;
import unnamed.CouponSelection;

/**
 * The cart, settled as orders: the receiver, the lines grouped by shop with each group's shipping
 * and coupon, a remark to each seller, the total and the submit button.
 */
public class WeShopOrderCartView extends ScrollView {
	/** Per group, its shipping entries (CartGoodsInfo). */
	public ArrayList goodsGroups;
	/** Per group, the coupons it can use (CouponInfo). */
	public ArrayList couponLists;
	/**
	 * One entry per group, in group order, so index i matches goodsGroups and couponLists; filled
	 * in bind.
	 */
	public List<CouponSelection> couponSelections = new ArrayList<CouponSelection>();
	/**
	 * Also one per group in the same order; each remark field writes into the entry at its item's
	 * groupIndex.
	 */
	public List<CartRemark> remarks = new ArrayList<CartRemark>();
	private BaseActivity activity;
	private ShopCartListInfo cartInfo;
	/**
	 * Tied to the main looper, so runnables posted from a worker thread always reach the UI
	 * thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	private LoadingDialog loadingDialog;
	private CartAdapter cartAdapter;
	private LinearLayout rowsLayout;
	private TextView nameView;
	private TextView phoneView;
	private TextView hintView;
	private TextView totalView;
	private long receiverId;
	/**
	 * Starts equal to receiverId: both take the cart's receiver id in bind, and both stay 0 when
	 * the cart has none.
	 */
	private int selectedReceiverId;
	private int selectedCouponId = -1;
	private String remarkParams = "";
	private String couponParams = "";
	/**
	 * Running sum kept by addDiscount and removeDiscount; showTotal subtracts it from the goods
	 * total.
	 */
	private double discount;
	private double shippingFee;

	public WeShopOrderCartView(Context context) {
		super(context);
	}

	public void bind(BaseActivity activity, ShopCartListInfo info) {
		this.activity = activity;
		cartInfo = info;
		goodsGroups = info.goodsGroups;
		couponLists = info.couponLists;
		shippingFee = info.shippingFee;
		loadingDialog = LoadingDialog.create(activity);
		activity.setActivityResultListener(new CartReceiverResultListener(this));
		LinearLayout page = new LinearLayout(activity);
		page.setOrientation(LinearLayout.VERTICAL);
		page.setPadding(16, 16, 16, 16);
		addView(page);

		LinearLayout receiverBox = new LinearLayout(activity);
		receiverBox.setOrientation(LinearLayout.VERTICAL);
		receiverBox.setOnClickListener(new CartReceiverClickListener(this));
		nameView = new TextView(activity);
		phoneView = new TextView(activity);
		hintView = new TextView(activity);
		hintView.setText("请选择收货地址");
		receiverBox.addView(nameView);
		receiverBox.addView(phoneView);
		receiverBox.addView(hintView);
		page.addView(receiverBox);
		// With a receiver, its name, address and phone show and the hint hides; without one, only
		// the hint shows.
		if (info.receiver != null) {
			nameView.setText(activity.getString(R.string.receiver_prefix) + " " + info.receiver.receiverName + "  " + info.receiver.address);
			phoneView.setText(info.receiver.mobileNumber);
			hintView.setVisibility(View.GONE);
			receiverId = selectedReceiverId = info.receiver.id;
		} else {
			nameView.setVisibility(View.GONE);
			phoneView.setVisibility(View.GONE);
		}

		rowsLayout = new LinearLayout(activity);
		rowsLayout.setOrientation(LinearLayout.VERTICAL);
		page.addView(rowsLayout);
		cartAdapter = new CartAdapter(this, info.items, activity);
		// Any notifyDataSetChanged on the adapter, such as the one in updateCount, rebuilds every
		// row through showRows.
		cartAdapter.registerDataSetObserver(new DataSetObserver() {
			public void onChanged() {
				showRows();
			}
		});
		showRows();

		// Must run before the remark loop below, which looks entries up by groupIndex; an item
		// whose groupIndex is not below goodsGroups.size() throws IndexOutOfBoundsException there.
		for (int i = 0; i < goodsGroups.size(); i++) {
			CouponSelection selection = new CouponSelection(this);
			selection.index = i;
			couponSelections.add(selection);
			CartRemark remark = new CartRemark(this);
			remark.count = i;
			remarks.add(remark);
		}
		for (CartItem item : info.items)
			if (item.name == null) {
				final CartRemark remark = remarks.get(item.groupIndex);
				EditText input = new EditText(activity);
				input.setHint("给卖家留言：" + item.title);
				input.addTextChangedListener(new TextWatcher() {
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}

					public void afterTextChanged(Editable s) {
						// Each edit overwrites the stored remark, so the entry always holds the
						// field's latest text.
						remark.remark = s.toString();
					}
				});
				page.addView(input);
			}

		LinearLayout totalRow = new LinearLayout(activity);
		TextView totalLabel = new TextView(activity);
		totalLabel.setText("合计：");
		totalRow.addView(totalLabel);
		totalView = new TextView(activity);
		totalRow.addView(totalView);
		page.addView(totalRow);
		// Needs totalView, created just above; the discount is still 0 here, so the first total is
		// goods plus shipping.
		showTotal();
		Button submit = new Button(activity);
		submit.setText("提交订单");
		submit.setOnClickListener(new CartSubmitClickListener(this));
		page.addView(submit);
		// The extra button appears only when the cart carries an action item.
		if (info.actionItem != null) {
			Button action = new Button(activity);
			action.setText(info.actionItem.title);
			action.setOnClickListener(new CartActionClickListener(this));
			page.addView(action);
		}
	}

	/** Binds every row again; the adapter's rows are few, so none is recycled. */
	private void showRows() {
		// Clearing first keeps a rebuild from adding the rows a second time.
		rowsLayout.removeAllViews();
		for (int i = 0; i < cartAdapter.getCount(); i++)
			rowsLayout.addView(cartAdapter.getView(i, null, rowsLayout));
	}

	/** Total = goods - discount + shipping, never below 0.00. */
	private void showTotal() {
		// Example: goods 100.00, discount 10.00 and shipping 8.00 show 98.00; with a discount of
		// 120.00 the sum is -12.00, and 0.00 is shown.
		double total = getGoodsTotal(this) - discount + shippingFee;
		totalView.setText(cartInfo.currencySymbol + String.format("%.2f", Math.max(total, 0)));
	}

	/** A line's quantity changed: the server's cart takes it, and the subtotals and total follow. */
	public void updateCount(final CartItem item, final int count) {
		// The count changes locally first, so the screen follows the tap before the server is
		// asked.
		item.count = count;
		for (CartItem group : cartInfo.items)
			if (group.name == null) {
				double subtotal = 0;
				int number = 0;
				for (CartItem line : cartInfo.items)
					if (line.name != null && line.groupIndex == group.groupIndex) {
						subtotal += line.price * line.count;
						number += line.count;
					}
				group.subtotal = String.format("%.2f", subtotal);
				group.note = activity.getString(R.string.order_item_count).replace("#", String.valueOf(number));
			}
		showTotal();
		// Through the observer set in bind, this rebuilds all rows so the new subtotals appear.
		cartAdapter.notifyDataSetChanged();
		// The server is told on a new thread; if the request fails, the error is only printed and
		// the local count is kept.
		new Thread(new Runnable() {
			public void run() {
				try {
					HttpHelper.fetch(activity, ServerConfig.getBaseUrl(activity, "") + "/weshop/order/WsShopCartEdit."
							+ ServerConfig.extension + "?CartItemID=" + item.id + "&Num=" + count
							+ ServerConfig.getCommonParams(activity), 0, true, false);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/** Fills layout with the group's shipping entries, one line each. */
	public void fillGoodsLayout(List goods, LinearLayout layout) {
		// Each entry must be a CartGoodsInfo or the cast throws; clearing first makes a refill
		// replace the lines.
		layout.removeAllViews();
		for (Object entry : goods) {
			TextView text = new TextView(getContext());
			text.setText(((CartGoodsInfo) entry).title + "  " + ((CartGoodsInfo) entry).subtitle);
			layout.addView(text);
		}
	}

	/** Lets the user pick one of the group's coupons. */
	public static void showCouponPicker(WeShopOrderCartView view, int groupIndex, List goods, ArrayList coupons) {
		ListView list = new ListView(view.activity);
		list.setAdapter(new CartSummaryAdapter(view, view.activity, coupons));
		// Built with create, not show, so the dialog already exists when the item listener is made
		// and can be handed to it.
		AlertDialog dialog = new AlertDialog.Builder(view.activity).setTitle("选择优惠券").setView(list)
				.setNegativeButton("取消", new CartDismissListener(view)).create();
		list.setOnItemClickListener(new CartCouponItemClickListener(view, groupIndex, dialog));
		dialog.show();
	}

	public static void showMessage(WeShopOrderCartView view, BaseActivity activity, String message) {
		ActionHelper.showMessage(activity, message, null);
	}

	public static BaseActivity getActivity(WeShopOrderCartView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopOrderCartView view) {
		return view.handler;
	}

	public static LoadingDialog getLoadingDialog(WeShopOrderCartView view) {
		return view.loadingDialog;
	}

	public static ShopCartListInfo getCartInfo(WeShopOrderCartView view) {
		return view.cartInfo;
	}

	public static CartAdapter getCartAdapter(WeShopOrderCartView view) {
		return view.cartAdapter;
	}

	public static TextView getNameView(WeShopOrderCartView view) {
		return view.nameView;
	}

	public static TextView getPhoneView(WeShopOrderCartView view) {
		return view.phoneView;
	}

	public static View getHintView(WeShopOrderCartView view) {
		return view.hintView;
	}

	public static TextView getTotalView(WeShopOrderCartView view) {
		return view.totalView;
	}

	public static long getReceiverId(WeShopOrderCartView view) {
		return view.receiverId;
	}

	public static void setReceiverId(WeShopOrderCartView view, long receiverId) {
		view.receiverId = receiverId;
	}

	public static int getSelectedReceiverId(WeShopOrderCartView view) {
		return view.selectedReceiverId;
	}

	public static void setSelectedReceiverId(WeShopOrderCartView view, int receiverId) {
		view.selectedReceiverId = receiverId;
	}

	public static void setSelectedCouponId(WeShopOrderCartView view, int couponId) {
		view.selectedCouponId = couponId;
	}

	public static String getCartId(WeShopOrderCartView view) {
		return view.cartInfo.cartId;
	}

	public static String getCurrencySymbol(WeShopOrderCartView view) {
		return view.cartInfo.currencySymbol;
	}

	public static void appendRemark(WeShopOrderCartView view, String param) {
		// Appends with no separator, so the caller supplies any joining characters; clearParams
		// resets both strings.
		view.remarkParams += param;
	}

	public static void appendCoupon(WeShopOrderCartView view, String param) {
		view.couponParams += param;
	}

	/** Drops what an earlier submit appended, so that each submit sends only what the screen shows. */
	public static void clearParams(WeShopOrderCartView view) {
		view.remarkParams = "";
		view.couponParams = "";
	}

	public static String getRemarkParams(WeShopOrderCartView view) {
		return view.remarkParams;
	}

	public static String getCouponParams(WeShopOrderCartView view) {
		return view.couponParams;
	}

	/** The lines' price times count. */
	public static double getGoodsTotal(WeShopOrderCartView view) {
		double total = 0;
		for (CartItem item : view.cartInfo.items)
			if (item.name != null)
				total += item.price * item.count;
		return total;
	}

	public static double getDiscount(WeShopOrderCartView view) {
		return view.discount;
	}

	public static void addDiscount(WeShopOrderCartView view, double amount) {
		// These change the running sum only; the total text is redrawn by showTotal, which runs in
		// bind and updateCount.
		view.discount += amount;
	}

	public static void removeDiscount(WeShopOrderCartView view, double amount) {
		view.discount -= amount;
	}

	public static double getShippingFee(WeShopOrderCartView view) {
		return view.shippingFee;
	}

	public static void setShippingFee(WeShopOrderCartView view, double fee) {
		// Changes only the stored fee; the next showTotal uses it.
		view.shippingFee = fee;
	}
}
