/*
 * Runnable posted when a list load returns a failed status; it shows the status message as a toast
 * on the list view's activity.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3206567.view.MListView;

final class ShowMessageTask implements Runnable
{
	private MListViewLoadTask loadTask;
	ShowMessageTask(MListViewLoadTask loadTask)
	{
		this.loadTask = loadTask;
	}	
	@Override
	public void run()
	{
		Toast.makeText(MListView.getActivity(loadTask.listView), MListView.getResult(loadTask.listView).status.message, Toast.LENGTH_SHORT).show();
	}
}
