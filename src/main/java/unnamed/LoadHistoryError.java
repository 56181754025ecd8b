/*
 * Posted to the handler when loading history throws; shows the exception's message through the
 * view's showMessage with its activity.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopMessageHistroyListView;

final class LoadHistoryError implements Runnable
{
	LoadHistoryError(LoadHistoryTask task, Exception e)
	{
		this.task = task;
		this.error = e;
	}

	private LoadHistoryTask task;

	private Exception error;

	public final void run()
	{
		WeShopMessageHistroyListView.showMessage(this.task.view, WeShopMessageHistroyListView.getActivity(this.task.view), this.error.getMessage());
	}
}
