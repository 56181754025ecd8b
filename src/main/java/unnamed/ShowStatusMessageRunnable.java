/*
 * Shows, through the comment list view, the status message of whatever result the view holds at
 * the moment this runs, not at the moment it was posted.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopCommentListView;

/**
 * Shows the server status message after a failed comment load. LoadCommentsRunnable posts it.
 */
final class ShowStatusMessageRunnable implements Runnable {
	private LoadCommentsRunnable parent;

	ShowStatusMessageRunnable(LoadCommentsRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		WeShopCommentListView.showMessage(parent.view, WeShopCommentListView.getContext(parent.view), WeShopCommentListView.getResult(parent.view).status.message);
	}
}
