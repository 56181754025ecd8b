/*
 * Runs the delete off the UI thread by giving this object to a CommentListDeleteRunnable on a new
 * thread. That runnable reads the adapter and the item through this object.
 */
package unnamed;

import android.view.View;

/** The delete button of the viewer's own comment: deletes it on the server, then fades its row out. */
final class CommentListDeleteClickListener implements View.OnClickListener {
	final CommentAdapter adapter;
	final CommentItem item;
	final int position;

	CommentListDeleteClickListener(CommentAdapter adapter, CommentItem item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		new Thread(new CommentListDeleteRunnable(this)).start();
	}
}
