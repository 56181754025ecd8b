package unnamed;

import android.os.Build;

import cn.ralrotra.client3206567.MyApplication;
import cn.ralrotra.client3206567.view.WeShopDetailPageView;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 购物详情页面的回调处理类
 */
public final class WeShopDetailLoader implements DetailCallback {
	private WeShopDetailPageView view;
	private ShopDetail loader;

	/**
	 * Both references are kept for the loader's lifetime; refresh reads all page state through
	 * them.
	 */
	public WeShopDetailLoader(WeShopDetailPageView view, ShopDetail loader) {
		this.view = view;
		this.loader = loader;
	}

	@Override
	public final void onRefresh() {
		// Cart count loads only when the page has a cart view and the product config enables the
		// cart.
		if (WeShopDetailPageView.getCartView(view) != null) {
			if (loader.config.showCart) {
				// false: the badge shows a count above 0
				WeShopDetailPageView.setCartLoader(view, new CartCountLoader(WeShopDetailPageView.getActivity(view), WeShopDetailPageView.getCartView(view), null, false));
				// executeOnExecutor exists from API 11; each call gets a fresh pool instead of the
				// default executor; with no core threads, its thread ends once the load is done.
				if (Build.VERSION.SDK_INT >= 11)
					WeShopDetailPageView.getCartLoader(view).executeOnExecutor(new ThreadPoolExecutor(0, 100, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>()));
				else
					WeShopDetailPageView.getCartLoader(view).execute();
			}

		}

		// Guest mode skips loading account info.
		if (!MyApplication.guestMode) {
			WeShopDetailPageView.setAccountTask(view, new AccountInfoTask(WeShopDetailPageView.getActivity(view)));
			if (Build.VERSION.SDK_INT >= 11)
				WeShopDetailPageView.getAccountTask(view).executeOnExecutor(new ThreadPoolExecutor(0, 100, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>()));
			else
				WeShopDetailPageView.getAccountTask(view).execute();

		}
	}
}
