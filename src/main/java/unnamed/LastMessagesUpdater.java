/*
 * Applies a loaded page of summaries to the last-message list: it hides the loading footer,
 * appends every result item to the shared list, then refreshes the existing adapter for later
 * pages or, on page 1, creates a LastMessageAdapter over that list and sets it on the list view.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopMessageLastListView;

import java.util.Iterator;

public final class LastMessagesUpdater implements Runnable {
	public LastMessagesUpdater(WeShopMessageLastListView view) {
		this.view = view;
	}

	private WeShopMessageLastListView view;

	public final void run() {
		WeShopMessageLastListView.getFooterView(view).setVisibility(View.GONE);
		if (WeShopMessageLastListView.getLoadResult(view).items.size() > 0) {
			MessageSummary item;
			// The loop's update clause adds each item after the body casts it.
			for (Iterator iterator = WeShopMessageLastListView.getLoadResult(view).items
					.iterator(); iterator.hasNext(); WeShopMessageLastListView
					.getItems(view).add(item))
				item = (MessageSummary) iterator.next();

			if (WeShopMessageLastListView.getPageIndex(view) > 1)
				WeShopMessageLastListView.getAdapter(view).notifyDataSetChanged();
			else {
				WeShopMessageLastListView.setAdapter(
						view,
						new LastMessageAdapter(
								view,
								WeShopMessageLastListView.getActivity(view),
								WeShopMessageLastListView.getAdapterCallback(view),
								WeShopMessageLastListView.getItems(view)));
				WeShopMessageLastListView.getListView(view).setAdapter(
						WeShopMessageLastListView.getAdapter(view));
			}
		}
	}
}
