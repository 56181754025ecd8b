package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopPersonalCenterView;

/**
 * Hides the loading view; GONE, so the view takes no layout space.
 */
public final class HidePersonalCenterRunnable implements Runnable {

	public HidePersonalCenterRunnable(WeShopPersonalCenterView view) {
		this.view = view;
	}

	private WeShopPersonalCenterView view;

	@Override
	public final void run() {
		WeShopPersonalCenterView.getLoadingView(this.view).setVisibility(View.GONE);
	}

}
