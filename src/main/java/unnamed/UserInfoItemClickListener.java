/*
 * Opens the action of the first item in a centre module's content when its view is tapped, so that
 * content must hold at least one item.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopUserInfoView;

public final class UserInfoItemClickListener implements android.view.View.OnClickListener {
	
	private CenterModule item;
	private WeShopUserInfoView view;

	public UserInfoItemClickListener(WeShopUserInfoView wsuserinfoview, CenterModule s) {
		view = wsuserinfoview;
		item = s;
	}

	@Override
	public final void onClick(View v) {
		ActionHelper.open(WeShopUserInfoView.getActivity(view), ((PersonalCenterItem)item.content.items.get(0)).action, null);
	}

}
