/*
 * Keeps the adapter, comment and row position given at bind time. On click it runs a
 * DeleteCommentRunnable that holds this listener on a new thread.
 */
package unnamed;

import android.view.View;

/** Deletes the user's own comment of a detail page's row, off the UI thread. */
final class DeleteClickListener implements View.OnClickListener {
	final DetailCommentAdapter adapter;
	final CommentItem item;
	final int position;

	DeleteClickListener(DetailCommentAdapter adapter, CommentItem item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		new Thread(new DeleteCommentRunnable(this)).start();
	}
}
