/*
 * Applies a loaded page to a CListFullView on the UI thread. It hides the footer, clears the
 * stored entries on a refresh, then appends the result's list entries, or its data entries if
 * there are no list entries, to the matching stored list. For page 1 it sets a new adapter over
 * that list, and for later pages it points the existing adapter at the list and refreshes it.
 * Finally it ends the refresh and clears the loading flag.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.CListFullView;

import java.util.ArrayList;

public final class CListFullUpdateTask implements Runnable
{
	private CListFullView view;
	
	public CListFullUpdateTask(CListFullView view)
	{
		this.view = view;
	}
	
	@Override
	public final void run() 
	{
		CListFullView.getFooterView(view).setVisibility(View.GONE);
		
		if (CListFullView.isRefresh(view))
		{
			CListFullView.getListEntries(view).clear();
			CListFullView.getDataEntries(view).clear();
		}
		else
		{
			// When the last stored entry is a footer row and there is only one page, the current
			// adapter is pointed at the stored list again and refreshed.
			if (CListFullView.getListEntries(view).size() > 0 && CListFullView.getListEntries(view).get(CListFullView.getListEntries(view).size() - 1) instanceof ListEntryFooter && CListFullView.getPageCount(view) == 1)
			{
				ListEntryAdapter listAdapter = (ListEntryAdapter)CListFullView.getListView(view).getAdapter();
				listAdapter.items = CListFullView.getListEntries(view);
				listAdapter.notifyDataSetChanged();
			}
			
			if (CListFullView.getDataEntries(view).size() > 0 && CListFullView.getDataEntries(view).get(CListFullView.getDataEntries(view).size() - 1) instanceof DataEntryFooter && CListFullView.getPageCount(view) == 1)
			{
				DataEntryAdapter listAdapter = (DataEntryAdapter)CListFullView.getListView(view).getAdapter();
				listAdapter.items = CListFullView.getDataEntries(view);
				listAdapter.notifyDataSetChanged();
			}
		}
		
		if (CListFullView.getResult(view).listEntries.size() > 0)
	    {
			// Entries are appended, so earlier pages stay above the new ones unless a refresh
			// cleared them.
			for (ListEntry dItem : (ArrayList<ListEntry>) CListFullView.getResult(view).listEntries) 
			{
				CListFullView.getListEntries(view).add(dItem);
			}
			
			if (CListFullView.getPage(view) > 1)
			{
				// Any exception here, such as an adapter of another type, is ignored and the list
				// stays as it was.
				try
				{
					ListEntryAdapter listAdapter = (ListEntryAdapter)CListFullView.getListView(view).getAdapter();
					listAdapter.items = CListFullView.getListEntries(view);
					listAdapter.notifyDataSetChanged();
				}
				catch (Exception k)
				{
					
				}
			}
			else
				CListFullView.getListView(view).setAdapter(new ListEntryAdapter(
						view,
						CListFullView.getActivity(view), 
						CListFullView.getImageLoader(view),  
						CListFullView.getListEntries(view)));
	    }
		else if (CListFullView.getResult(view).dataEntries.size() > 0)
	    {
			for (DataEntry dItem : (ArrayList<DataEntry>) CListFullView.getResult(view).dataEntries) 
			{
				CListFullView.getDataEntries(view).add(dItem);
			}

			if (CListFullView.getPage(view) > 1)
			{
				try
				{
					DataEntryAdapter listAdapter = (DataEntryAdapter)CListFullView.getListView(view).getAdapter();
					listAdapter.items = CListFullView.getDataEntries(view);
					listAdapter.notifyDataSetChanged();
				}
				catch (Exception k)
				{
					
				}
			}
			else
				CListFullView.getListView(view).setAdapter(new DataEntryAdapter(
						view,
						CListFullView.getActivity(view), 
						CListFullView.getImageLoader(view), 
						CListFullView.getDataEntries(view)));
	   }
		
	   CListFullView.finishRefresh(view);
	   CListFullView.setLoading(view, false);
	}
}
