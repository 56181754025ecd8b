/*
 * Background task that fetches the cart's item count from the server and stores it in
 * MyApplication.cartCount. It then either updates a badge text view or tells a cart adapter to
 * refresh. Server errors show their own message, and a failed request shows the generic loading
 * error.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client3206567.MyApplication;
import unnamed.R;

public final class CartCountLoader extends AsyncTask {
	private Context context;
	private TextView countView;
	private CartAdapter adapter;
	private boolean hideBadge = false;
	private CartCountInfo cartCountInfo;

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadCartCount();
	}

	@Override
	protected final void onPostExecute(Object result) {
		CartCountInfo cartCountInfo = (CartCountInfo) result;
		if (cartCountInfo != null) {
			if (cartCountInfo.result.success) {
				// doInBackground returns the field, so the local result and this.cartCountInfo are
				// the same object here.
				MyApplication.cartCount = this.cartCountInfo.count;
				// The badge is touched only when there is a badge view and no adapter; when an
				// adapter is given, only the adapter is refreshed below.
				if ((countView != null) && (adapter == null)) {
					if (this.cartCountInfo.count > 0) {
						// With hideBadge set, the text view stays hidden even for a positive
						// count, though its text is still updated.
						if (hideBadge) {
							countView.setVisibility(View.GONE);
						} else {
							countView.setVisibility(View.VISIBLE);
						}
						countView.setText("" + this.cartCountInfo.count);
					} else {
						// A count of zero or less hides the badge.
						countView.setVisibility(View.GONE);
					}
				}
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			} else {
				ActionHelper.showMessage(((Activity) context),
						cartCountInfo.result.message, cartCountInfo.result);
			}
		} else {
			ActionHelper.showMessage(((Activity) context),
					context.getString(R.string.error_loading), null);
		}
		super.onPostExecute(result);
	}

	public CartCountLoader(Context context, TextView countView,
			CartAdapter adapter, boolean hideBadge) {
		this.context = context;
		this.countView = countView;
		this.adapter = adapter;
		this.hideBadge = hideBadge;
	}

	/**
	 * Any exception is printed and swallowed, so the field keeps its null value and onPostExecute
	 * shows the loading error.
	 */
	private CartCountInfo loadCartCount() {
		try {
			String url = ServerConfig.getBaseUrl(context, "") + "/weshop/order/WsShopCartListSimple."
					+ ServerConfig.extension + "?"
					+ ServerConfig.getCommonParams(context);
			cartCountInfo = new CartCountInfo(HttpHelper.request(
					context, url, 0, true, false));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cartCountInfo;
	}
}
