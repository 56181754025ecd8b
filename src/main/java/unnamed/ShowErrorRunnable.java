/*
 * Posted by LoadCommentsRunnable when the fetch throws, it shows the exception's message on the
 * comment list view from the UI thread.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopCommentListView;

final class ShowErrorRunnable implements Runnable {
	private LoadCommentsRunnable parent;
	private Exception error;

	ShowErrorRunnable(LoadCommentsRunnable parent, Exception error) {
		this.parent = parent;
		this.error = error;
	}

	@Override
	public final void run() {
		WeShopCommentListView.showMessage(parent.view, WeShopCommentListView.getContext(parent.view), error.getMessage());
	}
}
