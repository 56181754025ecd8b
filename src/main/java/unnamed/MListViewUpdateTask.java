/*
 * Runnable that loads the list view again through MListView.startLoad when run.
 */
package unnamed;

import cn.ralrotra.client3206567.view.MListView;

public final class MListViewUpdateTask implements Runnable
{
	private MListView listView;
	public MListViewUpdateTask(MListView listView)
	{
		this.listView = listView;
	}
	
	@Override
	public void run()
	{
		MListView.startLoad(this.listView);
	}
}
