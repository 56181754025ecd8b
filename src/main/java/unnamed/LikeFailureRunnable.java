/*
 * Runs on the UI thread after a rejected approval request. It dismisses the progress dialog shown
 * by LikeLayoutClickListener and toasts the status message from the result.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3206567.view.WeShopCommentListView;

final class LikeFailureRunnable implements Runnable {
	private LikeTask parent;
	private ApiResult result;

	LikeFailureRunnable(LikeTask parent, ApiResult result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getProgressDialog(parent.parent.adapter.commentList).dismiss();
		Toast.makeText(parent.parent.adapter.commentList.getContext(), result.message, Toast.LENGTH_SHORT).show();
	}
}
