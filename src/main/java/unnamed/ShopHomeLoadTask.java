/*
 * Loads a shop home page off the UI thread, then either opens it in a new BaseActivity or embeds
 * it as a WeShopShopHomeView in the given container. The loading dialog is shown when the task is
 * built and closed after every outcome in onPostExecute. loadShopHome stores the parsed response
 * in the result field, which onPostExecute reads.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.component.LayoutRelative;
import cn.ralrotra.client3206567.view.WeShopShopHomeView;

public final class ShopHomeLoadTask extends AsyncTask {
	private Context mCtx;
	private LoadingDialog dialog;
	private ActionItem actionItem;
	private LayoutRelative container;
	private int launchMode;
	private Intent intent;
	private InnerItem innerItem;
	private ShopHomeResponse result;
	private RelativeLayout.LayoutParams layoutParams;

	public ShopHomeLoadTask(Context ctx, ActionItem ai, int mode, InnerItem item, LayoutRelative c, RelativeLayout.LayoutParams p) {
		mCtx = ctx;
		actionItem = ai;
		launchMode = mode;
		innerItem = item;
		container = c;
		layoutParams = p;
		// The dialog is shown in the constructor, so the task must be built on the UI thread.
		dialog = LoadingDialog.create(ctx);
		dialog.show();
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadShopHome();
	}

	@Override
	protected void onPostExecute(Object result) {
		ShopHomeResponse response = (ShopHomeResponse) result;
		if (this.result != null) {
			if (this.result.status.success) {
				// A negative mode embeds the page, mode 0 starts the activity, and mode 1 starts
				// it for result 60234, which needs an Activity context. Other modes build the
				// intent but start nothing.
				if (launchMode >= 0) {
					intent = new Intent(mCtx, BaseActivity.class);
					intent.putExtra("ShopHomeIndex", this.result);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.actionId);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.actionParam);
					intent.putExtra("InnerItem", innerItem);
					// Without keepHistory, the page is not kept in the back stack once the user
					// leaves it.
					if (!actionItem.keepHistory) {
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					if (launchMode == 0) {
						mCtx.startActivity(intent);
					} else if (launchMode == 1) {
						((Activity) mCtx).startActivityForResult(intent, 60234);
					}
				} else {
					// The embed path casts the context to BaseActivity, so it needs one.
					WeShopShopHomeView v = new WeShopShopHomeView(mCtx);
					v.setLayoutParams(layoutParams);
					v.bind((BaseActivity) mCtx, actionItem, this.result);
					container.addView(v);
				}
			} else {
				ActionHelper.showMessage((Activity) mCtx, this.result.status.message, this.result.status);
			}
		} else {
			ActionHelper.showMessage((Activity) mCtx, mCtx.getString(R.string.error_load_failed), null);
		}

		dialog.dismiss();
		super.onPostExecute(response);
	}

	private ShopHomeResponse loadShopHome() {
		try {
			Context context = mCtx;
			String params = actionItem.actionParam;
			// actionItem.actionParam goes straight after "?", e.g. "a=1" gives
			// ".../weshop/shop/wsindex.<ext>?a=1" followed by the common params.
			String url = ServerConfig.getBaseUrl(context, "") + "/weshop/shop/wsindex." + ServerConfig.extension + "?" + params
					+ ServerConfig.getCommonParams(context);
			byte[] buffer = HttpHelper.fetch(context, url, 0, true, false);

			this.result = new ShopHomeResponse(buffer);
		} catch (Exception e) {
			// A failed fetch or parse leaves result null, which onPostExecute reports as
			// error_load_failed.
			e.printStackTrace();
		}

		return (result);
	}

}
