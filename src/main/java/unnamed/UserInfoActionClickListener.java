package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopUserInfoView;

public final class UserInfoActionClickListener implements android.view.View.OnClickListener {
	
	private WeShopUserInfoView view;
	private int position;
	
	public UserInfoActionClickListener(
			WeShopUserInfoView wsuserinfoview, int position) {
		view = wsuserinfoview;
		this.position = position;
	}

	@Override
	public final void onClick(View view1) {
		ActionItem actionitem = new ActionItem();
		// The position doubles as the action type. It is stored so the activity-result listener
		// can react when the started screen returns.
		actionitem.actionType = position;
		WeShopUserInfoView.setActionType(view, actionitem.actionType);
		ActionHelper.open(WeShopUserInfoView.getActivity(view), actionitem, null);
	}

}
