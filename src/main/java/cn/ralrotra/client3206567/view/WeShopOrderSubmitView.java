/*
 * Builds the confirmation page for a single product in code and keeps the order action's parameter
 * in step with the chosen count and coupon. bind lays out the texts and ends with refresh, and the
 * range dialog, the coupon dialog and dropCoupon end in refresh too. refresh rewrites the
 * parameter from the saved base and redraws the total. Discounts are kept as one running sum that
 * helper listeners raise and lower through applyDiscount and revertDiscount, while couponDiscount
 * and promoDiscount record the parts separately.
 */
package cn.ralrotra.client3206567.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.component.MyRange;
import unnamed.ActionHelper;
import unnamed.DialogDismissClickListener;
import unnamed.CouponChoiceCancelListener;
import unnamed.OrderSubmitInfo;
import unnamed.ShippingRangeClickListener;
import unnamed.SubmitCouponClickListener;
import unnamed.SubmitItemAdapter;
import unnamed.SubmitOrderClickListener;
import unnamed.SubmitResult;

/**
 * The order confirmation of one product: what is bought and its price, the quantity (a range
 * dialog changes it), the coupon, the total and the button that places the order.
 */
public class WeShopOrderSubmitView extends ScrollView {
	private BaseActivity activity;
	private OrderSubmitInfo orderInfo;
	/** The order action's parameter as the server gave it, before count and coupon. */
	private String orderParam;
	/**
	 * 0 means no coupon; it still goes into the parameter, as CouponID=0.
	 */
	private int couponId;
	private Handler handler = new Handler(Looper.getMainLooper());
	private TextView countText;
	private TextView couponText;
	private TextView totalPriceView;
	private SubmitResult submitResult;
	/**
	 * Running sum of all discounts and the only one getTotalPrice subtracts; couponDiscount and
	 * promoDiscount are kept beside it, not added to it.
	 */
	private double discount;
	private double couponDiscount;
	private double promoDiscount;

	public WeShopOrderSubmitView(Context context) {
		super(context);
	}

	public void bind(BaseActivity activity, OrderSubmitInfo info) {
		this.activity = activity;
		orderInfo = info;
		// Saved once, so each refresh builds the parameter from this base instead of appending to
		// its own last output.
		orderParam = info.action.actionParam;
		LinearLayout page = new LinearLayout(activity);
		page.setOrientation(LinearLayout.VERTICAL);
		page.setPadding(16, 16, 16, 16);
		addView(page);
		addText(page, info.name).setTextSize(18);
		addText(page, info.spec);
		addText(page, info.currencySymbol + String.format("%.2f", info.price));
		// Formatted once with the starting count; refresh doesn't update this text.
		countText = addText(page, String.format(getResources().getString(R.string.count_format), info.count));
		countText.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showRangeDialog();
			}
		});
		addText(page, "运费：" + info.currencySymbol + String.format("%.2f", info.shippingFee));
		couponText = addText(page, getResources().getString(R.string.coupon_summary_none));
		couponText.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showCouponDialog();
			}
		});
		// The coupon row is hidden when there are no coupons, so its dialog can't be opened then.
		couponText.setVisibility(info.coupons.isEmpty() ? View.GONE : View.VISIBLE);
		addText(page, "合计：");
		totalPriceView = addText(page, "");
		totalPriceView.setTextSize(18);
		Button submit = new Button(activity);
		submit.setText(info.action.title);
		submit.setOnClickListener(new SubmitOrderClickListener(this));
		page.addView(submit);
		// Comes last because refresh writes into totalPriceView, created just above.
		refresh();
	}

	private TextView addText(LinearLayout page, String text) {
		TextView view = new TextView(activity);
		view.setText(text);
		page.addView(view);
		return view;
	}

	/** Puts the chosen count and coupon into the order action, and shows the total. */
	public void refresh() {
		// Example: base Id=7, count 2 and coupon 5 give Id=7&BuyCount=2&CouponID=5; a second call
		// starts again from Id=7, so the pairs never pile up.
		orderInfo.action.actionParam = orderParam + "&BuyCount=" + orderInfo.count + "&CouponID=" + couponId;
		totalPriceView.setText(orderInfo.currencySymbol + String.format("%.2f", getTotalPrice(this)));
	}

	/** The coupon picked in the coupon dialog (0: none), shown as text. */
	public void chooseCoupon(int id, CharSequence text) {
		couponId = id;
		couponText.setText(text);
		refresh();
	}

	private void showRangeDialog() {
		// A plain Dialog holds a MyRange with OK and cancel buttons; the OK listener is given both
		// the dialog and the range.
		Dialog dialog = new Dialog(activity);
		dialog.setTitle("购买数量");
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		MyRange range = new MyRange(activity);
		range.setMax(orderInfo.stock);
		layout.addView(range);
		Button ok = new Button(activity);
		ok.setText("确定");
		ok.setOnClickListener(new ShippingRangeClickListener(this, dialog, range));
		layout.addView(ok);
		Button cancel = new Button(activity);
		cancel.setText("取消");
		cancel.setOnClickListener(new DialogDismissClickListener(this, dialog));
		layout.addView(cancel);
		dialog.setContentView(layout);
		// The count is stored by the OK button before the dismiss message comes.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				refresh();
				// A chosen coupon's discount is asked again for the new count.
				if (couponId != 0)
					new SubmitCouponClickListener(WeShopOrderSubmitView.this, dialog).calculate();
			}
		});
		dialog.show();
	}

	private void showCouponDialog() {
		ListView list = new ListView(activity);
		list.setAdapter(new SubmitItemAdapter(this, activity, orderInfo.coupons));
		AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("选择优惠券").setView(list)
				.setNegativeButton("取消", new CouponChoiceCancelListener(this)).create();
		list.setOnItemClickListener(new SubmitCouponClickListener(this, dialog));
		dialog.show();
	}

	public static void showMessage(WeShopOrderSubmitView view, BaseActivity activity, String message) {
		ActionHelper.showMessage(activity, message, null);
	}

	/** The server refused the order as chosen: no coupon is chosen any more, and its discount goes. */
	public static void dropCoupon(WeShopOrderSubmitView view) {
		// Only the coupon's share leaves the running sum: with a discount of 15 of which the
		// coupon gave 10, 5 remains.
		view.discount -= view.couponDiscount;
		view.couponDiscount = 0;
		// chooseCoupon sets couponId to 0 and refreshes, so the parameter carries CouponID=0 and
		// the total is redrawn.
		view.chooseCoupon(0, view.getResources().getString(R.string.coupon_summary_none));
	}

	public static BaseActivity getActivity(WeShopOrderSubmitView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopOrderSubmitView view) {
		return view.handler;
	}

	public static OrderSubmitInfo getOrderInfo(WeShopOrderSubmitView view) {
		return view.orderInfo;
	}

	public static TextView getCountText(WeShopOrderSubmitView view) {
		return view.countText;
	}

	public static TextView getTotalPriceView(WeShopOrderSubmitView view) {
		return view.totalPriceView;
	}

	public static String getCurrencySymbol(WeShopOrderSubmitView view) {
		return view.orderInfo.currencySymbol;
	}

	public static void setSubmitResult(WeShopOrderSubmitView view, SubmitResult result) {
		view.submitResult = result;
	}

	public static double getCouponDiscount(WeShopOrderSubmitView view) {
		return view.couponDiscount;
	}

	public static void setCouponDiscount(WeShopOrderSubmitView view, double discount) {
		view.couponDiscount = discount;
	}

	public static double getPromoDiscount(WeShopOrderSubmitView view) {
		return view.promoDiscount;
	}

	public static void setPromoDiscount(WeShopOrderSubmitView view, double discount) {
		view.promoDiscount = discount;
	}

	public static void applyDiscount(WeShopOrderSubmitView view, double discount) {
		// Callers must revert the same amount they applied, since the sum keeps no record of its
		// parts.
		view.discount += discount;
	}

	public static void revertDiscount(WeShopOrderSubmitView view, double discount) {
		view.discount -= discount;
	}

	/** Price times count plus shipping, less the discounts; never below 0.00. */
	public static double getTotalPrice(WeShopOrderSubmitView view) {
		OrderSubmitInfo info = view.orderInfo;
		// Example: price 25.00 × 2 plus shipping 6.00, less a discount of 10.00, gives 46.00; a
		// discount of 70.00 gives 0.
		return Math.max(info.price * info.count + info.shippingFee - view.discount, 0);
	}
}
