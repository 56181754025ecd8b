/*
 * Applies a posted comment: hides the keyboard, empties and unfocuses the input with the
 * comment_input_style_1 background, and puts the new comment at the top of the list.
 */
package unnamed;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.WeShopCommentListView;

final class CommentSubmitSuccessTask implements Runnable {

	private CommentSubmitTask task;
	private CommentPostResult result;
	
	CommentSubmitSuccessTask(CommentSubmitTask commentSubmitTask, CommentPostResult theResult) {
		task = commentSubmitTask;
		result = theResult;
	}
	
	@Override
	public final void run() {
		WeShopCommentListView.getInputMethodManager(task.commentListView).hideSoftInputFromWindow(WeShopCommentListView.getCommentInput(task.commentListView).
				getWindowToken(), 0);
   		WeShopCommentListView.getCommentInput(task.commentListView).setText("");
   		WeShopCommentListView.getCommentInput(task.commentListView).setBackgroundResource(R.drawable.comment_input_style_1);
   		WeShopCommentListView.getCommentInput(task.commentListView).clearFocus();
   		// Inserted at index 0 before notifyDataSetChanged, so the adapter shows it first,
   		// whichever tab is shown.
   		WeShopCommentListView.getItems(task.commentListView).add(0, result.comment);
   		WeShopCommentListView.getAdapter(task.commentListView).notifyDataSetChanged();
	}
	
}
