/*
 * Share button handler. It keeps the detail page view and opens the page holder's share action
 * through ActionHelper with the page's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopDetailPageView;

public final class DetailShareClickListener implements View.OnClickListener
{

	private WeShopDetailPageView view;
	
	public DetailShareClickListener(WeShopDetailPageView weShopDetailPageView)
	{
		this.view = weShopDetailPageView;
	}
	
    /**
     * shareItem is read at click time, so the page holder's latest value is handed to
     * ActionHelper.
     */
    public final void onClick(View v) 
    {
		ActionHelper.open(WeShopDetailPageView.getActivity(view), WeShopDetailPageView.getPageHolder(view).shareItem, null);
	}

}
