/*
 * Runs the request stored in favoriteItem's actionParam in the background. On a successful status
 * it posts FavoriteToastRunnable to update the page; an unsuccessful status does nothing, and
 * exceptions are only logged.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopDetailPageView;

public final class FavoriteStatusRunnable implements Runnable
{

	final WeShopDetailPageView view;

	public FavoriteStatusRunnable(WeShopDetailPageView weShopDetailPageView)
	{
		this.view = weShopDetailPageView;
	}

	public final void run() 
	{
		try 
		{
			QueryResult result = ApiClient.fetchQuery(WeShopDetailPageView.getActivity(view), WeShopDetailPageView.getPageHolder(view).state.favoriteItem.actionParam);
			if (result.status.success)
				WeShopDetailPageView.getHandler(view).post(new FavoriteToastRunnable(this, result));
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

}
