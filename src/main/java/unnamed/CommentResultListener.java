/*
 * Refreshes the comment list when another activity returns result code 222; any other result code
 * is ignored, and the request code is not checked.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3206567.view.WeShopCommentListView;

public final class CommentResultListener implements ActivityResultListener {
	
	private WeShopCommentListView commentListView;
	
	public CommentResultListener(WeShopCommentListView theCommentListView) {
		commentListView = theCommentListView;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 222) {
			WeShopCommentListView.refreshComments(commentListView);
		}
	}
	
}
