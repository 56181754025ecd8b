/*
 * Runnable that starts loading the list view through MListView.startLoad when run.
 */
package unnamed;

import cn.ralrotra.client3206567.view.MListView;

public final class MListViewInitTask implements Runnable
{
	private MListView listView;
	public MListViewInitTask(MListView listView)
	{
		this.listView = listView;
	}
	
	@Override
	public void run()
	{
		MListView.startLoad(this.listView);
	}
}
