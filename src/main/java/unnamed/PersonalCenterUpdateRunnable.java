/*
 * Applies a successful follow result after PersonalCenterLoadRunnable posts it to the view's UI
 * handler. It marks the account as followed, raises the fans count by one and shows it after the
 * count label, and sets the status text to the done string.
 */
package unnamed;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.WeShopPersonalCenterView;

final class PersonalCenterUpdateRunnable implements Runnable {

	private PersonalCenterLoadRunnable owner;
	private QueryResult result;

	PersonalCenterUpdateRunnable(PersonalCenterLoadRunnable owner, QueryResult result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopPersonalCenterView.getAccountState(this.owner.view).followed = true;
		// The follow adds one to the count, e.g. 0 becomes 1 and 1 is shown.
		WeShopPersonalCenterView.getCountView(this.owner.view)
				.setText(WeShopPersonalCenterView.getHostActivity(this.owner.view).getResources().getString(R.string.personal_count_label) + " "
						+ ++WeShopPersonalCenterView.getAccountState(this.owner.view).fansCount);
		WeShopPersonalCenterView.getStatusView(this.owner.view)
				.setText(WeShopPersonalCenterView.getHostActivity(this.owner.view).getResources().getString(R.string.personal_status_done));
		// Null data leaves the account's earlier stored data in place.
		if (this.result.data != null) {
			WeShopPersonalCenterView.getAccountState(this.owner.view).resultData = this.result.data;
		}

	}

}
