/*
 * When tapped, starts ShopCartLoader from the detail page's activity with an action item of type
 * 250. Any exception from creating or starting the loader is logged and swallowed.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopDetailPageView;

public final class RequestClickListener implements View.OnClickListener
{

	private WeShopDetailPageView view;
	
	public RequestClickListener(WeShopDetailPageView weShopDetailPageView)
	{
		this.view = weShopDetailPageView;
	}
	
	public final void onClick(View v)
	{
		try 
		{
			ActionItem actionItem = new ActionItem();
			actionItem.actionType = 250;
			new ShopCartLoader(WeShopDetailPageView.getActivity(view), actionItem, 0, null, null, null).execute();
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

}
