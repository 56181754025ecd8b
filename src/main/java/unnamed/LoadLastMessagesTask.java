/*
 * Loads one page of twenty message summaries for the current page index and stores the result on
 * the view. Success hands off to onLoaded; a failed status or an exception clears loading and
 * posts a failure or error runnable to the view's handler, since callers run this on a new thread.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopMessageLastListView;

public final class LoadLastMessagesTask implements Runnable
{
	public LoadLastMessagesTask(WeShopMessageLastListView view)
	{
		this.view = view;
	}

	final WeShopMessageLastListView view;

	public final void run()
	{
		// Set first so scroll callbacks start no second load while this request runs.
		WeShopMessageLastListView.setLoading(view, true);
		try
		{
			WeShopMessageLastListView.setLoadResult(view, ApiClient.getLastMessages(
					WeShopMessageLastListView.getActivity(view), 20,
					WeShopMessageLastListView.getPageIndex(view)));
			if (WeShopMessageLastListView.getLoadResult(view).status.success)
				WeShopMessageLastListView.onLoaded(view);
			else {
				WeShopMessageLastListView.setLoading(view, false);
				WeShopMessageLastListView.getHandler(view).post(
						new LoadLastMessagesFailure(this));
			}
		} catch (Exception exception)
		{
			exception.printStackTrace();
			WeShopMessageLastListView.setLoading(view, false);
			WeShopMessageLastListView.getHandler(view).post(
					new LoadLastMessagesError(this, exception));
		}
	}
}
