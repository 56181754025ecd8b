/*
 * Merges a loaded page of chat history into the view's shared message list and rebinds the list
 * view. Each result item is inserted at index 0, so the result's order is reversed in the list,
 * and a blank message goes on top as the load-more row while pages remain. An item's time is
 * cleared when it is under 20 minutes from the item before it, which makes the adapter hide it.
 * Paging data from the result is then copied to the view.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopMessageHistroyListView;

import java.text.ParseException;

public final class HistoryListUpdater implements Runnable
{
	public HistoryListUpdater(WeShopMessageHistroyListView view)
	{
		this.view = view;
	}

	private WeShopMessageHistroyListView view;

	public final void run()
	{
		HistoryMessage message;
		// Drops the load-more row left on top by the previous page, so a new one is added only if
		// more pages still remain.
		if ((WeShopMessageHistroyListView.getMessages(view).size() > 0) && (((HistoryMessage)WeShopMessageHistroyListView.getMessages(view).get(0)).id == 0L)) {
			WeShopMessageHistroyListView.getMessages(view).remove(0);
		}
		if (WeShopMessageHistroyListView.getHistoryResult(view).messages.size() > 0)
		{
			if (WeShopMessageHistroyListView.getPageIndex(view) == 1)
			{
				// On the first page the reference time starts at the first result item's time, and
				// the last send time gets the same value.
				WeShopMessageHistroyListView.setLastTime(view, ((HistoryMessage)WeShopMessageHistroyListView.getHistoryResult(view).messages.get(0)).time);
				WeShopMessageHistroyListView.setLastSendTime(view, ((HistoryMessage)WeShopMessageHistroyListView.getHistoryResult(view).messages.get(0)).time);
			}
			for (int i = 0; i < WeShopMessageHistroyListView.getHistoryResult(view).messages.size(); i++)
			{
				message = (HistoryMessage)WeShopMessageHistroyListView.getHistoryResult(view).messages.get(i);
				try
				{
					// Whole minutes from the reference time back to this item, e.g. 10:30 then
					// 10:15 gives 15, under 20, so this time is cleared. The reference moves to
					// this item's time before it is cleared; a parse failure leaves both the
					// reference and the item's time unchanged.
					long minutes = (WeShopMessageHistroyListView.getDateFormat(view).parse(WeShopMessageHistroyListView.getLastTime(view)).getTime() - WeShopMessageHistroyListView.getDateFormat(view).parse(message.time).getTime()) / 1000L / 60L;
					WeShopMessageHistroyListView.setLastTime(view, message.time);
					if (minutes < 20L) {
						message.time = "";
					}
				}
				catch (ParseException e)
				{
					e.printStackTrace();
				}
				WeShopMessageHistroyListView.getMessages(view).add(0, WeShopMessageHistroyListView.getHistoryResult(view).messages.get(i));
			}
			// More pages remain, so a blank HistoryMessage is put on top; the adapter draws items
			// with id 0 as the load-more row.
			if (WeShopMessageHistroyListView.getHistoryResult(view).paging.pageCount > WeShopMessageHistroyListView.getPageIndex(view))
			{
				message = new HistoryMessage();
				WeShopMessageHistroyListView.getMessages(view).add(0, message);
			}
			if (WeShopMessageHistroyListView.getPageIndex(view) > 1)
			{
				view.adapter = (MessageHistoryAdapter)WeShopMessageHistroyListView.getListView(view).getAdapter();
				view.adapter.items = WeShopMessageHistroyListView.getMessages(view);
				view.adapter.notifyDataSetChanged();
				// Later pages keep the bound adapter and select the position equal to the number
				// of new items, near where reading left off, instead of jumping to the top.
				WeShopMessageHistroyListView.getListView(view).setSelection(WeShopMessageHistroyListView.getHistoryResult(view).messages.size());
			}
			else
			{
				// The first page creates the adapter over the same list and scrolls to its last
				// row.
				view.adapter = new MessageHistoryAdapter(view, WeShopMessageHistroyListView.getActivity(view), WeShopMessageHistroyListView.getMessages(view));
				WeShopMessageHistroyListView.getListView(view).setAdapter(view.adapter);
				WeShopMessageHistroyListView.getListView(view).setSelection(view.adapter.getCount());
			}
		}
		// Loading is cleared and paging copied even when the page brought no messages.
		WeShopMessageHistroyListView.setLoading(view, false);
		WeShopMessageHistroyListView.setPageCount(view, WeShopMessageHistroyListView.getHistoryResult(view).paging.pageCount);
		WeShopMessageHistroyListView.setPageIndex(view, WeShopMessageHistroyListView.getHistoryResult(view).paging.currentPage);
	}
}
