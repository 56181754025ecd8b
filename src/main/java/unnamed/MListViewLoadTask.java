/*
 * Fetches a page of 20 list items for the list view and stores the result on it. A failed status
 * posts ShowMessageTask, and an exception posts ShowErrorTask. A successful page with no items
 * changes nothing.
 */
package unnamed;

import cn.ralrotra.client3206567.view.MListView;

public final class MListViewLoadTask implements Runnable
{
	final MListView listView;
	public MListViewLoadTask(MListView listView)
	{
		this.listView = listView;
	}
	
	@Override
	public void run()
	{
		try
		{
			MListView.setResult(this.listView,ApiClient.loadListPage(
					MListView.getActivity(this.listView),
					MListView.getListInfo(this.listView).source, 
					MListView.getCurrentPage(this.listView), 
					20));
			if(!MListView.getResult(this.listView).status.success)
			{
				MListView.getHandler(this.listView).post(new ShowMessageTask(this));
			}
			else if (MListView.getResult(this.listView).items.size() > 0)
			{
				// Paging data, when present, replaces the current page and page count with the
				// values the server reports.
				if (MListView.getResult(this.listView).paging != null)
				{
					MListView.setCurrentPage(this.listView,MListView.getResult(this.listView).paging.currentPage);
					MListView.setPageCount(this.listView, MListView.getResult(this.listView).paging.pageCount);
					int page = MListView.getCurrentPage(this.listView);
					// lastPage is true only when the reported current page equals the page count.
					// For example, page 3 of 3 sets it, and page 2 of 3 clears it.
					if (page == MListView.getPageCount(this.listView))
					{
						MListView.getListView(this.listView).lastPage = true;
					}
					else
					{
						MListView.getListView(this.listView).lastPage = false;
					}
				}
				MListView.updateList(this.listView);
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			MListView.getHandler(this.listView).post(new ShowErrorTask(this,ex));
		}
	}
}
