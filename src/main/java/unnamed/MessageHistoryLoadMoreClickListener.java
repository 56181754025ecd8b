/*
 * The load-more footer of the message history drives paging: the list view's page index moves
 * forward, then the list view's load task runs.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopMessageHistroyListView;

/**
 * A tap on the load-more row shows its progress child, advances the page index and loads on a new
 * thread.
 */
final class MessageHistoryLoadMoreClickListener implements View.OnClickListener {
	MessageHistoryLoadMoreClickListener(MessageHistoryAdapter adapter) {
		this.adapter = adapter;
	}

	private MessageHistoryAdapter adapter;

	public final void onClick(View view) {
		// The progress view is looked up inside the tapped row, so that row's layout must contain
		// load_more_progress.
		view.findViewById(R.id.load_more_progress).setVisibility(View.VISIBLE);
		WeShopMessageHistroyListView.nextPage(adapter.listView);
		(new Thread(WeShopMessageHistroyListView.getLoadTask(adapter.listView))).start();
	}
}
