/*
 * Merges the latest loaded page into the list view's items, then attaches the adapter or refreshes
 * it.
 */
package unnamed;

import cn.ralrotra.client3206567.view.MListView;

public final class MListViewDataTask implements Runnable
{
	private MListView listView;
	public MListViewDataTask(MListView listView)
	{
		this.listView = listView;
	}
	
	@Override
	public void run()
	{
		// Pages after the first are appended to the existing items, while page 1 replaces them.
		if (MListView.getCurrentPage(this.listView) > 1)
		{
			MListView.getItems(this.listView).addAll(MListView.getResult(this.listView).items);
		}
		else
		{
			MListView.setItems(this.listView, MListView.getResult(this.listView).items);			
		}
		// The adapter is created and attached once. Later runs point it at the current items list
		// and notify it.
		if (MListView.getListAdapter(this.listView) == null)
		{
			MListView.setListAdapter(this.listView, new MListAdapter(this.listView,MListView.getActivity(this.listView), MListView.getAdapterCallback(this.listView), MListView.getItems(this.listView)));
			MListView.getListView(this.listView).setAdapter(MListView.getListAdapter(this.listView));
		}
		else 
		{
			MListView.getListAdapter(this.listView).items = MListView.getItems(this.listView);
			MListView.getListAdapter(this.listView).notifyDataSetChanged();
		}
	}
}
