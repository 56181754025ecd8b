/*
 * Reuses PaylistActivity's page and pay buttons for shop orders. After super.onCreate it replaces
 * the handler, reads the order extras and builds its own action whose sourceId names the orders.
 * It then adds the order label, the pay type buttons, a confirm-to-check button and an abort
 * button. The listener classes read the order ids and result code back through the static getters.
 */
package cn.ralrotra.client3206567;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.AlipayResultHandler;
import unnamed.PayCheckClickListener;
import unnamed.PayConfirmClickListener;

/**
 * Pays shop orders: the order "TID" or the orders "TIDs" (a cart submit), with the pay types of
 * "PayTypeList". Besides paying, the user can ask the server whether the orders are paid, or give
 * up the payment; both go on to the finish screen. "ResultCode" is the result it returns.
 */
public class WeShopPayActivity extends PaylistActivity {
	private long tid;
	private String tids;
	private long toUid;
	private int requestCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replaces the PayResultHandler that super.onCreate created, so it must come after that
		// call.
		handler = new AlipayResultHandler(this);
		tid = getIntent().getLongExtra("TID", 0);
		// A missing "TIDs" extra becomes "", so the length check below is safe.
		tids = getIntent().getStringExtra("TIDs") == null ? "" : getIntent().getStringExtra("TIDs");
		toUid = getIntent().getLongExtra("toUID", 0);
		// The "ResultCode" extra, 0 when absent, is also used as the action's uiControl.
		requestCode = getIntent().getIntExtra("ResultCode", 0);
		// The payment of shop orders names them as its source.
		action = new ActionItem();
		// Multiple ids win when present: with tids "" and tid 123 the sourceId is "123".
		action.sourceId = tids.length() > 0 ? tids : String.valueOf(tid);
		action.uiControl = requestCode;
		setHeaderTitle("订单支付", null);
		TextView orders = new TextView(this);
		orders.setText("订单号：" + action.sourceId);
		page.addView(orders);
		// These buttons go below the order label, and each click goes to PaylistActivity.onClick
		// with this action.
		showPayTypes((ArrayList) getIntent().getSerializableExtra("PayTypeList"));
		Button check = new Button(this);
		check.setText("我已完成支付");
		check.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new AlertDialog.Builder(WeShopPayActivity.this).setTitle(R.string.dialog_alert_title).setMessage("您是否已完成支付？")
						.setPositiveButton("已完成支付", new PayCheckClickListener(WeShopPayActivity.this, requestCode))
						.setNegativeButton(R.string.dialog_btn_cancel, null).show();
			}
		});
		page.addView(check);
		Button abort = new Button(this);
		abort.setText("放弃支付");
		// Giving up the payment is handled entirely by PayConfirmClickListener.
		abort.setOnClickListener(new PayConfirmClickListener(this));
		page.addView(abort);
	}

	public static long getTid(WeShopPayActivity activity) {
		return activity.tid;
	}

	public static String getTids(WeShopPayActivity activity) {
		return activity.tids;
	}

	public static long getToUid(WeShopPayActivity activity) {
		return activity.toUid;
	}

	public static int getRequestCode(WeShopPayActivity activity) {
		return activity.requestCode;
	}
}
