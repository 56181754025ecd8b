/*
 * When tapped on the finish page, starts UserMessageLoader with action type 240 and the stored
 * user id as the toUID parameter.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopFinishView;

public final class UserMessageClickListener implements View.OnClickListener
{

	private WeShopFinishView view;
	private long userId;
	
	public UserMessageClickListener(WeShopFinishView weShopFinishView, long userId)
	{
		this.view = weShopFinishView;
		this.userId = userId;
	}
	
	public final void onClick(View view)
	{
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = 240;
		// This parameter starts with & itself, unlike the FilterType parameters.
		actionItem.actionParam = "&toUID=" + userId;
		new UserMessageLoader(WeShopFinishView.getActivity(this.view), actionItem, 0, null, null, null).execute();
	}

}
