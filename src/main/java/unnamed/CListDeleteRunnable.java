/*
 * Runs off the UI thread and posts every outcome back to the UI thread through the list view.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3206567.view.CListView;

/**
 * Removes a confirmed row on the server, then, on the UI thread, from the list (CListRowRemover),
 * or shows why the server would not.
 */
final class CListDeleteRunnable implements Runnable {
	final CListDeleteConfirmListener outer;

	CListDeleteRunnable(CListDeleteConfirmListener outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		final CListView listView = outer.source.adapter.listView;
		String message;
		try {
			ApiResult result = ApiClient.removeListEntry(outer.source.adapter.context, CListView.getActionItem(listView).sourceId,
					outer.source.item.id);
			// On success only the row remover is posted and the method returns, so no toast is
			// shown.
			if (result.success) {
				listView.post(new CListRowRemover(this));
				return;
			}
			message = result.message;
		} catch (Exception e) {
			ApiClient.logError("CListDeleteRunnable", "remove", e);
			// A thrown error shows the network-error string in place of a server message.
			message = outer.source.adapter.context.getString(cn.ralrotra.client3206567.R.string.errorNetwork);
		}
		// Copied into a final local so that the posted Runnable can read it.
		final String text = message;
		listView.post(new Runnable() {
			public void run() {
				Toast.makeText(outer.source.adapter.context, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
