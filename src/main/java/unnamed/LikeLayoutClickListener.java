package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopCommentListView;

final class LikeLayoutClickListener implements View.OnClickListener {
	final CommentAdapter adapter;
	final CommentItem item;
	final CommentItemHolder holder;

	LikeLayoutClickListener(CommentAdapter adapter, CommentItem item, CommentItemHolder holder) {
		this.adapter = adapter;
		this.item = item;
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		// The request runs on a new thread. The runnables LikeTask posts back are what dismiss
		// this dialog, so it shows only when the request is sent.
		if (NetworkChecker.isNetworkAvailable(adapter.activity)) {
			WeShopCommentListView.getProgressDialog(adapter.commentList).show();
			new Thread(new LikeTask(this)).start();
		}
	}
}
