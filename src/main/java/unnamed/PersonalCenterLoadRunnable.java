/*
 * Sends a follow request for the shown account's user id. Only when the status reports success
 * does it post a PersonalCenterUpdateRunnable with the result to the view's UI handler. A failed
 * status changes nothing on screen, and an exception only prints its stack trace.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopPersonalCenterView;

public final class PersonalCenterLoadRunnable implements Runnable {

	public PersonalCenterLoadRunnable(WeShopPersonalCenterView view) {
		this.view = view;
	}

	final WeShopPersonalCenterView view;

	@Override
	public final void run() {
		try {
			QueryResult result = ApiClient.followUser(WeShopPersonalCenterView.getHostActivity(this.view),
					WeShopPersonalCenterView.getAccountState(this.view).account.userId);
			if (result.status.success) {
				WeShopPersonalCenterView.getUiHandler(this.view).post(new PersonalCenterUpdateRunnable(this, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
