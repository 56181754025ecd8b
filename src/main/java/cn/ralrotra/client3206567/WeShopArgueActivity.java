/*
 * onCreate takes the order query from the actionItem's actionParam, then inflates the complaint
 * form into contentLayout. It wires the submit and close controls to listener classes that are
 * given this activity. Those listeners reach the progress dialog, the order and the message field
 * only through the static getters.
 */
package cn.ralrotra.client3206567;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import unnamed.ArgueSubmitClickListener;
import unnamed.CloseArgueListener;
import unnamed.LoadingDialog;

/** A complaint about an order: the message goes to the server; sent, the screen closes with 60235. */
public class WeShopArgueActivity extends BaseActivity {
	private Dialog progressDialog;
	/**
	 * Starts with an empty query, so it is never null even without an actionItem.
	 */
	private Order order = new Order();
	private EditText messageEdit;

	/** The order complained about, by the query that names it ("OID=N"). */
	public static class Order {
		public String orderQuery = "";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// actionItem may be null, and then the query stays "".
		if (actionItem != null)
			order.orderQuery = actionItem.actionParam;
		setHeaderTitle(getString(R.string.argue_title), null);
		// Created once and handed to the listeners through getProgressDialog.
		progressDialog = LoadingDialog.create(this);
		contentLayout.removeAllViews();
		getLayoutInflater().inflate(R.layout.weshop_argue, contentLayout);
		messageEdit = (EditText) findViewById(R.id.argue_message);
		findViewById(R.id.argue_submit).setOnClickListener(new ArgueSubmitClickListener(this));
		findViewById(R.id.argue_close).setOnClickListener(new CloseArgueListener(this));
	}

	public static Dialog getProgressDialog(WeShopArgueActivity activity) {
		return activity.progressDialog;
	}

	public static Order getOrder(WeShopArgueActivity activity) {
		return activity.order;
	}

	public static EditText getMessageEdit(WeShopArgueActivity activity) {
		return activity.messageEdit;
	}
}
