package unnamed;

import cn.ralrotra.client3206567.view.WeShopMessageLastListView;

/**
 * Posted to the handler when loading the last-message list throws; shows the exception's message
 * through showMessage with the view's activity.
 */
final class LoadLastMessagesError implements Runnable {
	LoadLastMessagesError(LoadLastMessagesTask task, Exception exception) {
		this.task = task;
		error = exception;
	}

	private LoadLastMessagesTask task;

	private Exception error;

	public final void run() {
		WeShopMessageLastListView.showMessage(task.view,
				WeShopMessageLastListView.getActivity(task.view), error.getMessage());
	}
}
