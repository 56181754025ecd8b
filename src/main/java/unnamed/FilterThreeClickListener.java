/*
 * When tapped, starts MyOrderLoader from the detail page's activity with action type 232 and the
 * parameter FilterType=3.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopDetailPageView;

public final class FilterThreeClickListener implements View.OnClickListener
{

	private WeShopDetailPageView view;
	
	public FilterThreeClickListener(WeShopDetailPageView weShopDetailPageView)
	{
		this.view = weShopDetailPageView;
	}
	
	public final void onClick(View v)
	{
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = 232;
		actionItem.actionParam = "FilterType=" + 3;
		new MyOrderLoader(WeShopDetailPageView.getActivity(view), actionItem, 1, null, null, null).execute();
	}

}
