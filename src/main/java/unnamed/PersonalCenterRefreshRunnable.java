/*
 * Refreshes the personal center view when run, handing all the work to the view's static refresh
 * method.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopPersonalCenterView;

public final class PersonalCenterRefreshRunnable implements Runnable {

	private WeShopPersonalCenterView view;

	public PersonalCenterRefreshRunnable(WeShopPersonalCenterView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		WeShopPersonalCenterView.refresh(this.view);
	}

}
