/*
 * Runnable that MListViewLoadTask posts after an exception; it shows the exception message as a
 * short toast on the list view's activity.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3206567.view.MListView;

final class ShowErrorTask implements Runnable
{
	private MListViewLoadTask loadTask;
	private Exception ex;
	ShowErrorTask(MListViewLoadTask loadTask,Exception ex)
	{
		this.loadTask = loadTask;
		this.ex = ex;
	}
	
	@Override
	public void run()
	{
		Toast.makeText(MListView.getActivity(loadTask.listView), this.ex.getMessage(), Toast.LENGTH_SHORT).show();
	}
}
