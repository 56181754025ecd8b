/*
 * Fetches one page of chat history, ten messages per page, for the view's contact at the current
 * page index and stores the result on the view. A successful status hands off to onHistoryLoaded;
 * a failed status or an exception clears loading here and posts a failure or error runnable to the
 * view's handler.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopMessageHistroyListView;

public final class LoadHistoryTask implements Runnable
{
	final WeShopMessageHistroyListView view;

	public LoadHistoryTask(WeShopMessageHistroyListView view)
	{
		this.view = view;
	}

	public final void run()
	{
		WeShopMessageHistroyListView.setLoading(view, true);
		try
		{
			WeShopMessageHistroyListView.setHistoryResult(view, ApiClient.getMessageHistory(WeShopMessageHistroyListView.getActivity(view), WeShopMessageHistroyListView.getContact(view).id, 10, WeShopMessageHistroyListView.getPageIndex(view)));
			if (!WeShopMessageHistroyListView.getHistoryResult(view).status.success)
			{
				WeShopMessageHistroyListView.setLoading(view, false);
				WeShopMessageHistroyListView.getHandler(view).post(new LoadHistoryFailure(this));
			} 
			else
			{
				WeShopMessageHistroyListView.onHistoryLoaded(view);
			}
		} 
		catch (Exception e)
		{
			WeShopMessageHistroyListView.setLoading(view, false);
			WeShopMessageHistroyListView.getHandler(view).post(new LoadHistoryError(this, e));
		}
	}
}
