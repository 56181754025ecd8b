/*
 * Loads a coupon list for an action while a loading dialog, shown at construction, stays up until
 * the result arrives. On success the mode decides what happens next. A non-negative mode packs the
 * list and the action details into an intent for BaseActivity, and a negative mode builds an
 * MListView in place and adds it to the given container. A server failure shows the server's
 * message, and a null result shows the generic loading error.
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
import cn.ralrotra.client3206567.view.MListView;

public final class CouponListLoader extends AsyncTask {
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
	private CouponListInfo couponListInfo;
	private Intent intent;

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadCouponList();
	}

	@Override
	protected final void onPostExecute(Object result) {
		CouponListInfo couponListInfo = (CouponListInfo) result;
		// The field and the returned result are the same object, because doInBackground returns
		// the field.
		if (this.couponListInfo != null) {
			if (this.couponListInfo.result.success) {
				if (mode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("useCouponList", this.couponListInfo);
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
					MListView view = new MListView(context);
					view.setLayoutParams(layoutParams);
					view.bind(((BaseActivity) context), actionItem,
							this.couponListInfo);
					container.addView(view);
				}
			} else {
				ActionHelper.showMessage(((Activity) context),
						this.couponListInfo.result.message,
						this.couponListInfo.result);
			}
		} else {
			ActionHelper.showMessage(((Activity) context),
					context.getString(R.string.error_loading), null);
		}
		// Closes the dialog shown in the constructor; every branch above reaches this line.
		loadingDialog.dismiss();
		super.onPostExecute(result);
	}

	public CouponListLoader(Context context, ActionItem actionItem, int mode,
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

	private CouponListInfo loadCouponList() {
		try {
			// An exception is printed and leaves the field null, which onPostExecute reports as a
			// loading error.
			couponListInfo = ApiClient.getCouponList(context,
					actionItem.actionParam, 1, 20);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return couponListInfo;
	}
}
