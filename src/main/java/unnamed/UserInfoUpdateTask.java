/*
 * Applies fetched user centre data on the view's handler thread. It stores the centre info on the
 * view, then shows the centre layout and its group only when both the info and its group are
 * non-null, and hides the layout otherwise.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopUserInfoView;

final class UserInfoUpdateTask implements Runnable {
	private UserInfoFetchTask owner;
	private UserCenterResult info;

	UserInfoUpdateTask(UserInfoFetchTask owner, UserCenterResult info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	public final void run() {
		WeShopUserInfoView.setCenterInfo(owner.owner.view, info.centerInfo);
		// The checks read the value back through the view, so a null centerInfo in the result
		// hides the layout.
		if (WeShopUserInfoView.getCenterInfo(owner.owner.view) != null && WeShopUserInfoView.getCenterInfo(owner.owner.view).group != null) {
			WeShopUserInfoView.getCenterLayout(owner.owner.view).setVisibility(View.VISIBLE);
			owner.owner.view.showCenterGroup(WeShopUserInfoView.getCenterInfo(owner.owner.view).group, WeShopUserInfoView.getCenterInfo(owner.owner.view).group.items);
		} else {
			WeShopUserInfoView.getCenterLayout(owner.owner.view).setVisibility(View.GONE);
		}
	}
}
