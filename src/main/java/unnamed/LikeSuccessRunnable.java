/*
 * Runs on the UI thread after an accepted approval request. It dismisses the progress dialog,
 * raises the item's approval count by one, rewrites the holder's text and toasts the server
 * message.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.WeShopCommentListView;

final class LikeSuccessRunnable implements Runnable {
	private LikeTask parent;
	private ApiResult result;

	LikeSuccessRunnable(LikeTask parent, ApiResult result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getProgressDialog(parent.parent.adapter.commentList).dismiss();
		// The count is updated locally rather than fetched again. For example, 4 becomes 5, and
		// the label reads the approval string, a space and 5.
		int r = parent.parent.item.approvalCount;
		parent.parent.item.approvalCount = (++r);
		parent.parent.holder.replyText.setText(parent.parent.adapter.activity.getResources().getString(R.string.approval_label) + " " + parent.parent.item.approvalCount);
		Toast.makeText(parent.parent.adapter.commentList.getContext(), result.message, Toast.LENGTH_SHORT).show();
	}
}
