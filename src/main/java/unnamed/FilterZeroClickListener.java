/*
 * When tapped on the finish page, starts MyOrderLoader with action type 232 and the parameter
 * FilterType=0, loading from page 1 as the detail page's filter button does.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopFinishView;

public final class FilterZeroClickListener implements View.OnClickListener
{

	private WeShopFinishView view;
	
	public FilterZeroClickListener(WeShopFinishView weShopFinishView)
	{
		this.view = weShopFinishView;
	}
	
	public final void onClick(View v)
	{
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = 232;
		actionItem.actionParam = "FilterType=" + 0;
		new MyOrderLoader(WeShopFinishView.getActivity(view), actionItem, 1, null, null, null).execute();
	}

}
