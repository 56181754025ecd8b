/*
 * Loads the account's avatar into the avatar view through the activity's image loader. It uses
 * 70dp converted to pixels both as the width in the image URL and as the target width and height.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopUserInfoView;

public final class UserInfoAvatarLoader implements Runnable {
	
	private WeShopUserInfoView view;
	
	public UserInfoAvatarLoader(WeShopUserInfoView userInfo) {
		view = userInfo;
	}

	@Override
	public final void run() {
		WeShopUserInfoView.getActivity(view).imageLoader.loadImage(WeShopUserInfoView.getActivity(view), 
				ApiClient.getImageUrl(WeShopUserInfoView.getActivity(view), WeShopUserInfoView.getAccount(view).avatarUrl, DensityUtil.dipToPx(WeShopUserInfoView.getActivity(view), 70F)), 
				WeShopUserInfoView.getAvatarView(view), DensityUtil.dipToPx(WeShopUserInfoView.getActivity(view), 70F), DensityUtil.dipToPx(WeShopUserInfoView.getActivity(view), 70F), 
				null, 0);
	}
}
