/*
 * Prepares the comment list's shared input for a reply to this row. It sets the reply background,
 * focuses the input, fills in "@nickname:" and shows the soft keyboard, then stores the thread and
 * comment ids for the reply.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.ralrotra.client3206567.view.WeShopCommentListView;

final class ReplyClickListener implements View.OnClickListener {
	private CommentAdapter adapter;
	private CommentItem item;
	private int position;

	ReplyClickListener(CommentAdapter adapter, CommentItem item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
			WeShopCommentListView.getCommentInput(adapter.commentList).setBackgroundResource(R.drawable.reply_input_bg);
			WeShopCommentListView.getCommentInput(adapter.commentList).requestFocus();
			WeShopCommentListView.setReplyPrefix(adapter.commentList, "@" +  this.item.nickname + ":");
			WeShopCommentListView.getCommentInput(adapter.commentList).setText(WeShopCommentListView.getReplyPrefix(adapter.commentList));
			// The caret is placed after the prefix, which adds 2 characters for the "@" and ":".
			// For nickname "Ann", that puts it at index 5.
			WeShopCommentListView.getCommentInput(adapter.commentList).setSelection(this.item.nickname.length() + 2);
			InputMethodManager imm = (InputMethodManager)WeShopCommentListView.getCommentInput(adapter.commentList).getContext().getSystemService(adapter.activity.INPUT_METHOD_SERVICE);
			imm.showSoftInput(WeShopCommentListView.getCommentInput(adapter.commentList), 0);
			// The ids are read from the adapter's list at the saved position, not from the
			// captured item.
			WeShopCommentListView.setReplyId(adapter.commentList, ((CommentItem)adapter.items.get(this.position)).threadId);
			WeShopCommentListView.setReplyTarget(adapter.commentList, ((CommentItem)adapter.items.get(this.position)).commentId);
	}
}
