/*
 * Opens the order list filtered by FilterType=6 through MyOrderLoader. It first stores action type
 * 232 on the view, so UserInfoActivityResultListener refreshes the order counts when a 60234
 * result arrives.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopUserInfoView;

public final class UserInfoFilterClickListener implements android.view.View.OnClickListener {
	
	private WeShopUserInfoView view;

	public UserInfoFilterClickListener(WeShopUserInfoView wsuserinfoview) {
		view = wsuserinfoview;
	}

	@Override
	public final void onClick(View v) {
		ActionItem actionitem = new ActionItem();
		actionitem.actionType = 232;
		WeShopUserInfoView.setActionType(view, actionitem.actionType);
		actionitem.actionParam = "FilterType=6";
		(new MyOrderLoader(WeShopUserInfoView.getActivity(view), actionitem, 1, null, null, null)).execute();
	}
}
