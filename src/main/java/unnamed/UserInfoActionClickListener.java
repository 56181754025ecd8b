package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.OptionListActivity;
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
	public final void onClick(View v) {
		ActionItem actionitem = new ActionItem();
		// The position doubles as the action type. It is stored so the activity-result listener
		// can react when the started screen returns.
		actionitem.actionType = position;
		WeShopUserInfoView.setActionType(view, actionitem.actionType);
		// The options list and the home page are started for request 60234, whose result the
		// listener handles: a logout in the options list comes back with isFromUserInfo.
		BaseActivity activity = WeShopUserInfoView.getActivity(view);
		if (position == 700)
			activity.startActivityForResult(new Intent(activity, OptionListActivity.class).putExtra("ActionItem", actionitem)
					.putExtra("isFromUserInfo", true), 60234);
		else if (position == 200009)
			new HomePageLoadTask(activity, actionitem, 1, null, null, null).execute();
		else
			ActionHelper.open(activity, actionitem, null);
	}

}
