/*
 * Posted to the list's handler when LikeTask's request throws, it dismisses the shared progress
 * dialog on the UI thread.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopCommentListView;

final class DismissProgressRunnable implements Runnable {
	private LikeTask parent;

	DismissProgressRunnable(LikeTask parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getProgressDialog(parent.parent.adapter.commentList).dismiss();
	}
}
