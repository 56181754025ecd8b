/*
 * Fetches the shopping cart list while a loading dialog, shown at construction, stays up. A
 * successful result either becomes the "ShopCartListInfo" extra of an intent that opens
 * BaseActivity, or, for a negative mode, is bound into a WeShopOrderCartView added to the
 * container. A server failure shows its message, and a null result shows the generic loading
 * error.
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
import cn.ralrotra.client3206567.view.WeShopOrderCartView;

public final class ShopCartLoader extends AsyncTask {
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
	private ShopCartListInfo shopCartInfo;
	private Intent intent;

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadShopCart();
	}

	@Override
	protected final void onPostExecute(Object result) {
		ShopCartListInfo shopCartInfo = (ShopCartListInfo) result;
		// The field and the local result are the same object, because doInBackground returns the
		// field.
		if (shopCartInfo != null) {
			if (shopCartInfo.result.success) {
				if (mode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("ShopCartListInfo", this.shopCartInfo);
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
					WeShopOrderCartView view = new WeShopOrderCartView(context);
					view.setLayoutParams(layoutParams);
					view.bind(((BaseActivity) context), this.shopCartInfo);
					container.addView(view);
				}
			} else {
				ActionHelper.showMessage(((Activity) context),
						shopCartInfo.result.message, shopCartInfo.result);
			}
		} else {
			ActionHelper.showMessage(((Activity) context),
					context.getString(R.string.error_loading), null);
		}
		// Closes the dialog shown in the constructor; every branch above reaches this line.
		loadingDialog.dismiss();
		super.onPostExecute(result);
	}

	public ShopCartLoader(Context context, ActionItem actionItem, int mode,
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

	private ShopCartListInfo loadShopCart() {
		try {
			// Unlike the other loaders, this request takes only the context, and the action item
			// is used only for the intent extras. An exception is printed and leaves the field
			// null.
			shopCartInfo = ApiClient.getShopCart(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return shopCartInfo;
	}
}
