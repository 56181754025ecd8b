/*
 * Shows one order. bind inflates the layout, registers a result listener and draws the data it is
 * given; show builds the detail list and one button per action. A fresh load runs through the
 * runnable from getLoadTask, and onOrderLoaded then posts show to the UI thread, which reads
 * whatever orderResult holds at that moment.
 */
package cn.ralrotra.client3206567.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import unnamed.ActionItem;
import unnamed.DismissOrderDialogListener;
import unnamed.OrderDetailActionClickListener;
import unnamed.OrderDetailActivityResultListener;
import unnamed.OrderDetailAdapter;
import unnamed.OrderDetailData;
import unnamed.OrderDetailLoadRunnable;
import unnamed.ResetOptionClickListener;

/** One order: its lines and summary, and a button for each action the order offers. Back from a payment it loads again. */
public class WeShopOrderDetailPage extends RelativeLayout {
	private BaseActivity activity;
	/**
	 * Bound to the looper of the thread that builds the page; onOrderLoaded posts through it.
	 */
	private Handler uiHandler = new Handler();
	private ListView listView;
	private LinearLayout actionBar;
	private OrderDetailData orderResult;

	public WeShopOrderDetailPage(Context context) {
		super(context);
	}

	public void bind(BaseActivity activity, OrderDetailData data) {
		this.activity = activity;
		inflate(activity, R.layout.weshop_order_detail, this);
		listView = (ListView) findViewById(R.id.order_detail_list);
		actionBar = (LinearLayout) findViewById(R.id.order_detail_actions);
		activity.setActivityResultListener(new OrderDetailActivityResultListener(this));
		orderResult = data;
		show();
	}

	/** Called on the loading thread once the order has loaded again: it shows on the UI thread. */
	public void onOrderLoaded() {
		uiHandler.post(new Runnable() {
			public void run() {
				show();
			}
		});
	}

	/** The first action runs as often as tapped, the second once, the others as the first. */
	private void show() {
		// A new adapter every time, so a reload shows the current orderResult and not the old one.
		listView.setAdapter(new OrderDetailAdapter(this, activity, orderResult));
		// Cleared first, so a reload doesn't add a second set of buttons.
		actionBar.removeAllViews();
		for (int i = 0; i < orderResult.actions.size(); i++) {
			// The cast requires every entry in actions to be an ActionItem.
			ActionItem action = (ActionItem) orderResult.actions.get(i);
			Button button = new Button(activity);
			button.setText(action.title);
			// A disabled action still gets its listener, but its button can't be tapped.
			button.setEnabled(action.enabled);
			if (i == 0)
				button.setOnClickListener(new OrderDetailActionClickListener(this, action));
			else if (i == 1)
				button.setOnClickListener(new ResetOptionClickListener(this));
			else
				button.setOnClickListener(new OrderDetailActionClickListener(this, action));
			actionBar.addView(button);
		}
	}

	public static BaseActivity getHostActivity(WeShopOrderDetailPage page) {
		return page.activity;
	}

	public static Runnable getLoadTask(WeShopOrderDetailPage page) {
		// Each call makes a new runnable for this page.
		return new OrderDetailLoadRunnable(page);
	}

	public static Handler getUiHandler(WeShopOrderDetailPage page) {
		return page.uiHandler;
	}

	public static void showMessage(WeShopOrderDetailPage page, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.title).setMessage(message)
				.setPositiveButton(R.string.ok, new DismissOrderDialogListener(page)).show();
	}

	public static OrderDetailData getOrderResult(WeShopOrderDetailPage page) {
		return page.orderResult;
	}

	public static void setOrderResult(WeShopOrderDetailPage page, OrderDetailData result) {
		page.orderResult = result;
	}
}
