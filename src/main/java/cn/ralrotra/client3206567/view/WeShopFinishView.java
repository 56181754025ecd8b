/*
 * Builds the purchase-result screen in code. bind sets the activity's event listener, then adds a
 * status line and the buttons from top to bottom in a vertical layout. The seller-message button
 * is added only when toUid is positive, so a zero or negative id leaves just the orders and home
 * buttons.
 */
package cn.ralrotra.client3206567.view;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3206567.BaseActivity;
import unnamed.FilterZeroClickListener;
import unnamed.FinishResultListener;
import unnamed.GoHomeClickListener;
import unnamed.UserMessageClickListener;

/**
 * The end of a purchase: whether it was paid, and the ways on: the user's orders, a message to the
 * seller (toUID) and home. Leaving it tells the caller 1.
 */
public class WeShopFinishView extends LinearLayout {
	private BaseActivity activity;

	public WeShopFinishView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		// The padding is in pixels, not dp.
		setPadding(16, 16, 16, 16);
	}

	public void bind(BaseActivity activity, boolean buyOk, long toUid) {
		this.activity = activity;
		activity.setActivityEventListener(new FinishResultListener(this));
		TextView state = new TextView(activity);
		state.setTextSize(20);
		// buyOk only chooses the status text; the same buttons follow either way.
		state.setText(buyOk ? "购买成功！" : "订单尚未支付，您可以在我的订单中继续支付。");
		addView(state);
		Button orders = new Button(activity);
		orders.setText("我的订单");
		orders.setOnClickListener(new FilterZeroClickListener(this));
		addView(orders);
		if (toUid > 0) {
			Button message = new Button(activity);
			message.setText("联系卖家");
			message.setOnClickListener(new UserMessageClickListener(this, toUid));
			addView(message);
		}
		Button home = new Button(activity);
		home.setText("返回首页");
		home.setOnClickListener(new GoHomeClickListener(this));
		addView(home);
	}

	public static BaseActivity getActivity(WeShopFinishView view) {
		return view.activity;
	}
}
