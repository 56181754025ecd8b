/*
 * Builds a scrolling vertical page inside contentLayout with one button per pay type of the
 * action. A click starts PayAsyncTask with the type stored in the button's tag. The pay response
 * and progress dialog are set from outside through the static setters, and dismissProgressDialog
 * clears the dialog. onActivityResult turns the plug-in's "pay_result" into a message dialog.
 * WeShopPayActivity reuses the page, handler and showPayTypes, replacing the handler and the
 * action after this onCreate.
 */
package cn.ralrotra.client3206567;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.PayAsyncTask;
import unnamed.PayDialogDismissListener;
import unnamed.PayResponse;
import unnamed.PayResultHandler;

/**
 * Pays for an action (the "ActionItem" extra): it lists the action's pay types (each entry's
 * actionType is the pay type, 1 Alipay, 2 UnionPay); the chosen one gets the order string from the
 * server and hands it to its pay plug-in. A payment returns the action's uiControl.
 */
public class PaylistActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Null when the extra is missing, which leaves the page without buttons.
	 */
	public ActionItem action;
	/** Gets the plug-in's result, as message 1. */
	protected Handler handler;
	/**
	 * Protected so a subclass can add its own views below the pay buttons.
	 */
	protected LinearLayout page;
	private PayResponse payResponse;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before the layout; a subclass may replace it after calling super.onCreate.
		handler = new PayResultHandler(this);
		ScrollView scroll = new ScrollView(this);
		page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		page.setPadding(16, 16, 16, 16);
		scroll.addView(page);
		contentLayout.addView(scroll);
		action = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		if (action != null)
			showPayTypes(action.payTypeList);
	}

	/** One button for each pay type. */
	protected void showPayTypes(ArrayList types) {
		// A null list adds nothing, and every element must be an ActionItem.
		for (int i = 0; types != null && i < types.size(); i++) {
			Button button = new Button(this);
			button.setText(((ActionItem) types.get(i)).title);
			// onClick reads this tag back as an Integer pay type.
			button.setTag(((ActionItem) types.get(i)).actionType);
			button.setOnClickListener(this);
			page.addView(button);
		}
	}

	@Override
	public void onClick(View v) {
		// Runs asynchronously with this activity as both context and owner, the action, and the
		// clicked pay type.
		new PayAsyncTask(this, action, this, (Integer) v.getTag()).execute();
	}

	/** The UnionPay plug-in's answer, its "pay_result": success, fail or cancel; a success finishes. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// No data or no "pay_result" extra means nothing is shown.
		String result = data == null ? null : data.getStringExtra("pay_result");
		if (result == null)
			return;
		AlertDialog.Builder dialog = new AlertDialog.Builder(this).setTitle(R.string.title);
		// Compared case-insensitively; any result other than success or cancel, such as "unknown",
		// is shown as a failure.
		if (result.equalsIgnoreCase("success"))
			dialog.setMessage(R.string.uppay_success).setPositiveButton(R.string.ok, new PayDialogDismissListener(this));
		else
			dialog.setMessage(result.equalsIgnoreCase("cancel") ? R.string.uppay_cancel : R.string.uppay_fail).setPositiveButton(R.string.ok, null);
		dialog.show();
	}

	public void dismissProgressDialog() {
		if (progressDialog != null)
			progressDialog.dismiss();
		// Set to null so a second call does nothing.
		progressDialog = null;
	}

	public static Handler getHandler(PaylistActivity activity) {
		return activity.handler;
	}

	public static PayResponse getPayResponse(PaylistActivity activity) {
		return activity.payResponse;
	}

	public static void setPayResponse(PaylistActivity activity, PayResponse response) {
		activity.payResponse = response;
	}

	public static void setProgressDialog(PaylistActivity activity, ProgressDialog dialog) {
		activity.progressDialog = dialog;
	}
}
