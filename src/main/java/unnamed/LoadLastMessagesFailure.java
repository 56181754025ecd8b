/*
 * Reads the message from the last-message view's stored load result when it runs, so that result
 * must be set before this is posted.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopMessageLastListView;

/**
 * Runs on the UI thread and shows the server's message when the summary request reports failure.
 */
final class LoadLastMessagesFailure implements Runnable {
	LoadLastMessagesFailure(LoadLastMessagesTask task) {
		this.task = task;
	}

	private LoadLastMessagesTask task;

	public final void run() {
		WeShopMessageLastListView.showMessage(task.view,
				WeShopMessageLastListView.getActivity(task.view),
				WeShopMessageLastListView.getLoadResult(task.view).status.message);
	}
}
