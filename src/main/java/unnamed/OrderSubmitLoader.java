/*
 * Requests order confirmation data from the WsOrderConfirm endpoint while a loading dialog, shown
 * at construction, stays up. A successful result either becomes the "WsOrderInfo" extra of an
 * intent that opens BaseActivity, or, for a negative mode, is bound into a WeShopOrderSubmitView
 * added to the container. A server failure shows its message, and a null result shows the generic
 * loading error.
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
import cn.ralrotra.client3206567.view.WeShopOrderSubmitView;

public final class OrderSubmitLoader extends AsyncTask {
	private Context context;
	private ActionItem actionItem;
	/**
	 * 0 starts the screen plainly, 1 starts it for a result with request code 60234, and a
	 * negative value renders inline into container using layoutParams.
	 */
	private int mode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private LoadingDialog loadingDialog;
	private OrderSubmitInfo orderSubmitInfo;
	private Intent intent;

	@Override
	protected final Object doInBackground(Object[] args) {
		return loadOrderSubmit();
	}

	@Override
	protected final void onPostExecute(Object result) {
		OrderSubmitInfo info = (OrderSubmitInfo) result;
		if (info != null) {
			// On success, info and the field are the same object, so either can be passed on.
			if (info.result.success) {
				if (mode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("WsOrderInfo", this.orderSubmitInfo);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.actionId);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.actionParam);
					intent.putExtra("InnerItem", innerItem);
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
					WeShopOrderSubmitView view = new WeShopOrderSubmitView(
							context);
					view.setLayoutParams(layoutParams);
					view.bind(((BaseActivity) context), orderSubmitInfo);
					container.addView(view);
				}
			} else {
				ActionHelper.showMessage(((Activity) context),
						info.result.message, info.result);
			}
		} else {
			ActionHelper.showMessage(((Activity) context),
					context.getString(R.string.error_loading), null);
		}
		// Closes the dialog shown in the constructor; every branch above reaches this line.
		loadingDialog.dismiss();
		super.onPostExecute(result);
	}

	public OrderSubmitLoader(Context context, ActionItem actionItem, int mode,
			InnerItem innerItem, LayoutRelative container,
			RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.show();
	}

	private OrderSubmitInfo loadOrderSubmit() {
		try {
			// The action parameter and the common parameters are joined with nothing between them,
			// so any separator has to come from one of those two strings.
			String url = ServerConfig.getBaseUrl(context, "") + "/weshop/order/WsOrderConfirm."
					+ ServerConfig.extension + "?" + actionItem.actionParam
					+ ServerConfig.getCommonParams(context);
			OrderSubmitInfo orderSubmitInfo = new OrderSubmitInfo(
					HttpHelper.request(context, url, 0, true, false));
			// Kept in the field because onPostExecute passes this.orderSubmitInfo on. The return
			// below reads the field, since the local is scoped to the try block, so an exception
			// returns null.
			this.orderSubmitInfo = orderSubmitInfo;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return orderSubmitInfo;
	}
}
