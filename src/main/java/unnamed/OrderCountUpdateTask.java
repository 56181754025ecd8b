/*
 * Applies a fetched order count result to the user info view. OrderCountFetchTask posts it to the
 * view's handler after a successful request, so these widget changes run on that handler's thread.
 * It hides the count progress indicator and then sets the five count badges.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopUserInfoView;

final class OrderCountUpdateTask implements Runnable {

	/**
	 * owner gives access to the view held by the task that fetched the result.
	 */
	private OrderCountFetchTask owner;
	private OrderCountResult response;

	OrderCountUpdateTask(OrderCountFetchTask task, OrderCountResult result) {
		owner = task;
		response = result;
	}

	@Override
	public final void run() {
		// The progress indicator is hidden before any badge is touched, whatever the counts are.
		WeShopUserInfoView.getCountProgressView(owner.view).setVisibility(View.GONE);
		// Each of the five badges follows the same rule. A count above 0 shows the badge
		// with the decimal count, so 3 gives "3". Zero or a negative count hides it (GONE), so it
		// takes no space.
		if (response.firstCount > 0) {
			WeShopUserInfoView.getFirstCountView(owner.view).setVisibility(View.VISIBLE);
			// The count is turned into a String first because TextView.setText(int) would treat a
			// bare int as a resource id.
			WeShopUserInfoView.getFirstCountView(owner.view).setText((new StringBuilder()).append("").append(response.firstCount).toString());
		} else {
			WeShopUserInfoView.getFirstCountView(owner.view).setVisibility(View.GONE);
		}
		if (response.secondCount > 0) {
			WeShopUserInfoView.getSecondCountView(owner.view).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getSecondCountView(owner.view).setText((new StringBuilder()).append("").append(response.secondCount).toString());
		} else {
			WeShopUserInfoView.getSecondCountView(owner.view).setVisibility(View.GONE);
		}
		if (response.thirdCount > 0) {
			WeShopUserInfoView.getThirdCountView(owner.view).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getThirdCountView(owner.view).setText((new StringBuilder()).append("").append(response.thirdCount).toString());
		} else {
			WeShopUserInfoView.getThirdCountView(owner.view).setVisibility(View.GONE);
		}
		if (response.fourthCount > 0) {
			WeShopUserInfoView.getFourthCountView(owner.view).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getFourthCountView(owner.view).setText((new StringBuilder()).append("").append(response.fourthCount).toString());
		} else {
			WeShopUserInfoView.getFourthCountView(owner.view).setVisibility(View.GONE);
		}
		if (response.fifthCount > 0) {
			WeShopUserInfoView.getFifthCountView(owner.view).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getFifthCountView(owner.view).setText((new StringBuilder()).append("").append(response.fifthCount).toString());
		} else {
			WeShopUserInfoView.getFifthCountView(owner.view).setVisibility(View.GONE);
		}
	}
}
