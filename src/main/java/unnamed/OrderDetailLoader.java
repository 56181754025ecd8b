/*
 * Fetches order detail data for the action parameter while a loading dialog, shown at
 * construction, stays up. A successful result either becomes the "OrderDetailInfo" extra of an
 * intent that opens BaseActivity, or, for a negative mode, is bound into a WeShopOrderDetailPage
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
import cn.ralrotra.client3206567.view.WeShopOrderDetailPage;

public final class OrderDetailLoader extends AsyncTask {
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
	private OrderDetailData orderDetailInfo;
	private Intent intent;

	@Override
	protected final Object doInBackground(Object[] args) {
		return loadOrderDetail();
	}

	@Override
	protected final void onPostExecute(Object result) {
		OrderDetailData orderDetailInfo = (OrderDetailData) result;
		// The field and the local result are the same object, because doInBackground returns the
		// field.
		if (orderDetailInfo != null) {
			if (orderDetailInfo.result.success) {
				if (mode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("OrderDetailInfo", this.orderDetailInfo);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.actionId);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.actionParam);
					intent.putExtra("InnerItem", innerItem);
					if (!actionItem.keepHistory) {
						// Without keepHistory, the opened screen is not kept in the back stack
						// once the user leaves it.
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					if (mode == 0) {
						context.startActivity(intent);
					} else if (mode == 1) {
						((Activity) context).startActivityForResult(intent,
								60234);
					}
				} else {
					WeShopOrderDetailPage view = new WeShopOrderDetailPage(
							context);
					view.setLayoutParams(layoutParams);
					view.bind(((BaseActivity) context), this.orderDetailInfo);
					container.addView(view);
				}
			} else {
				ActionHelper.showMessage(((BaseActivity) context),
						orderDetailInfo.result.message, orderDetailInfo.result);
			}
		} else {
			ActionHelper.showMessage(((Activity) context),
					context.getString(R.string.error_loading), null);
		}
		// Closes the dialog shown in the constructor; every branch above reaches this line.
		loadingDialog.dismiss();
		super.onPostExecute(result);
	}

	public OrderDetailLoader(Context context, ActionItem actionItem, int mode,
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

	private OrderDetailData loadOrderDetail() {
		try {
			// An exception is printed and leaves the field null, and onPostExecute turns that null
			// into the loading-error message.
			orderDetailInfo = ApiClient.getOrderDetail(context,
					actionItem.actionParam);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return orderDetailInfo;
	}
}
