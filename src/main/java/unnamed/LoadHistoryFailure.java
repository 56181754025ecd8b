/*
 * Reads the failure message from the history view's stored result at run time, so that result must
 * already be set when this runs on the UI thread.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopMessageHistroyListView;

/**
 * Runs on the UI thread when the server answers with a failure status, and displays the server's
 * message.
 */
final class LoadHistoryFailure implements Runnable
{
	LoadHistoryFailure(LoadHistoryTask task)
	{
		this.task = task;
	}

	private LoadHistoryTask task;

	public final void run()
	{
		WeShopMessageHistroyListView.showMessage(task.view, WeShopMessageHistroyListView.getActivity(this.task.view), WeShopMessageHistroyListView.getHistoryResult(this.task.view).status.message);
	}
}
