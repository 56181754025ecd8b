/*
 * Loads order data for the action parameter while a loading dialog, shown at construction, stays
 * up. The constructor also picks a hint label from the parameter's last digit. That hint travels
 * with the result, either as an intent extra for BaseActivity or, for negative modes, into a
 * WeShopMyOrderView added to the container. A server failure shows the server's message, and a
 * null result shows the generic loading error.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3206567.BaseActivity;
import unnamed.R;
import cn.ralrotra.client3206567.component.LayoutRelative;
import cn.ralrotra.client3206567.view.WeShopMyOrderView;

public final class MyOrderLoader extends AsyncTask {
	private Context context;
	private ActionItem actionItem;
	private int mode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private LoadingDialog loadingDialog;
	private MyOrderInfo myOrderInfo;
	private Intent intent;
	/**
	 * Stays null when the action parameter is null or empty; otherwise the constructor sets it
	 * from the parameter's last digit.
	 */
	private String hintStr = null;

	@Override
	protected final Object doInBackground(Object[] args) {
		return loadMyOrder();
	}

	@Override
	protected final void onPostExecute(Object result) {
		MyOrderInfo myOrderInfo = (MyOrderInfo) result;
		if (myOrderInfo != null) {
			if (myOrderInfo.result.success) {
				// 0 opens BaseActivity with startActivity and 1 opens it for a result with request
				// code 60234; a negative mode renders inline instead.
				if (mode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("Order", this.myOrderInfo);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.actionId);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.actionParam);
					intent.putExtra("InnerItem", innerItem);
					intent.putExtra("hintStr", hintStr);
					if (!actionItem.keepHistory) {
						// Without keepHistory, the opened screen is not kept in the back stack.
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					if (mode == 0) {
						context.startActivity(intent);
					} else if (mode == 1) {
						((Activity) context).startActivityForResult(intent,
								60234);
					}
				} else {
					WeShopMyOrderView view = new WeShopMyOrderView(context);
					view.setLayoutParams(layoutParams);
					view.bind(((BaseActivity) context), this.myOrderInfo,
							hintStr, actionItem.actionParam);
					container.addView(view);
				}
			} else {
				ActionHelper.showMessage(((BaseActivity) context),
						this.myOrderInfo.result.message,
						this.myOrderInfo.result);
			}
		} else {
			ActionHelper.showMessage(((Activity) context),
					context.getString(R.string.error_loading), null);
		}
		loadingDialog.dismiss();
		super.onPostExecute(result);
	}

	public MyOrderLoader(Context context, ActionItem actionItem, int mode,
			InnerItem innerItem, LayoutRelative container,
			RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;

		// The parameter's last character is parsed as a digit. A parameter ending in 5 picks the
		// delivered label, and a digit not listed below, such as 0, falls to the all-orders label.
		if (actionItem.actionParam != null
				&& !actionItem.actionParam.equals("")) {
			switch (Integer.parseInt(actionItem.actionParam
					.substring(actionItem.actionParam.length() - 1))) {
			case 3:
				hintStr = context.getResources().getString(
						R.string.label_order_preparing);
				break;
			case 5:
				hintStr = context.getResources().getString(
						R.string.label_order_delivered);
				break;
			case 8:
				hintStr = context.getResources().getString(
						R.string.label_order_returned);
				break;
			case 6:
				hintStr = context.getResources().getString(
						R.string.label_order_bought);
				break;
			case 4:
				hintStr = context.getResources().getString(
						R.string.label_order_sent);
				break;
			default:
				hintStr = context.getResources().getString(
						R.string.label_order_all);
				break;
			}
		}
		// The dialog is shown only after the hint is chosen, so a parse error in the switch above
		// leaves no dialog on screen.
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.show();
	}

	private MyOrderInfo loadMyOrder() {
		try {
			// Called with the action parameter and the numbers 20 and 1. An exception is printed
			// and leaves the field null, which is reported as a loading error.
			myOrderInfo = ApiClient.getMyOrders(context,
					actionItem.actionParam, 20, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return myOrderInfo;
	}
}
