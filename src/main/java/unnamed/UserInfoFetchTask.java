/*
 * Fetches the user centre data on the thread UserInfoActivityResultListener starts. A success
 * posts a UserInfoUpdateTask to the view's handler, while an error status or an exception leaves
 * the view unchanged.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopUserInfoView;

public final class UserInfoFetchTask implements Runnable {
	final UserInfoActivityResultListener owner;

	public UserInfoFetchTask(UserInfoActivityResultListener activityresultlistener) {
		owner = activityresultlistener;
	}

	@Override
	public final void run() {
		try {
			UserCenterResult result = ApiClient.getUserCenter(WeShopUserInfoView.getActivity(owner.view));
			if (result.status.success) {
				WeShopUserInfoView.getHandler(owner.view).post(new UserInfoUpdateTask(this, result));
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
