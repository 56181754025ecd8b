/*
 * Reacts to results for request 60234 on the user info screen. A 10099 with isFromUserInfo set
 * finishes the activity. The action type stored on the view decides what to reload: 232 refreshes
 * the order counts, and 200009 refetches the user centre on a new thread. The three checks are
 * independent, so the reloads still run after a finish.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3206567.view.WeShopUserInfoView;

public final class UserInfoActivityResultListener implements ActivityResultListener {
	
	final WeShopUserInfoView view;

	public UserInfoActivityResultListener(WeShopUserInfoView wsuserinfoview) {
		view = wsuserinfoview;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == 60234) {
			if (resultCode == 10099 && intent != null && intent.getBooleanExtra("isFromUserInfo", false)) {
				WeShopUserInfoView.getActivity(view).finish();
			}
			if (WeShopUserInfoView.getActionType(view) == 232) {
				WeShopUserInfoView.refreshOrderCount(view);
			}
			if (WeShopUserInfoView.getActionType(view) == 200009) {
				(new Thread(new UserInfoFetchTask(this))).start();
			}
		}
	}

}
