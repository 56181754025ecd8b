/*
 * Loads the first page of comments for the comment list view, switching each run between all
 * comments and the user's own. It writes the query into the action item, fetches up to 20
 * comments, stores the paging and end-of-list mark, and posts the list update and a closing task
 * to the view's handler.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.WeShopCommentListView;

import java.util.ArrayList;

public final class CommentLoadTask implements Runnable {

	final WeShopCommentListView commentListView;
	
	public CommentLoadTask(WeShopCommentListView theCommentListView) {
		commentListView = theCommentListView;
	}
	
	@Override
	public final void run() {
		try {
			CommentListResult result;
			// With showAll set the base query fetches every comment; otherwise self=1 is appended
			// for the user's own. The flag flips after the fetch, e.g. true loads all and leaves
			// it false, so the next run loads the user's own.
			if (WeShopCommentListView.isShowAll(commentListView)) {
				WeShopCommentListView.getActionItem(commentListView).actionParam = WeShopCommentListView.getBaseQuery(commentListView);
		        result = ApiClient.fetchComments(WeShopCommentListView.getContext(commentListView), WeShopCommentListView.getActionItem(commentListView).actionParam, 1, 20);
		        WeShopCommentListView.setShowAll(commentListView, false);
			} else {
				WeShopCommentListView.getActionItem(commentListView).actionParam = WeShopCommentListView.getBaseQuery(commentListView) + "&self=1";
		        result = ApiClient.fetchComments(WeShopCommentListView.getContext(commentListView), WeShopCommentListView.getActionItem(commentListView).actionParam, 1, 20);
		        WeShopCommentListView.setShowAll(commentListView, true);
			}
			// A failed status leaves the list, the paging and the flag as set above, and only
			// dismisses the progress dialog.
			if (result.status.success) {
				WeShopCommentListView.setPageCount(commentListView, result.paging.pageCount);
				WeShopCommentListView.setCurrentPage(commentListView, result.paging.currentPage);
				// reachedEnd marks the last page, e.g. page 1 of 1 sets it and page 1 of 3 clears
				// it.
				if (WeShopCommentListView.getCurrentPage(commentListView) == WeShopCommentListView.getPageCount(commentListView)) {
					WeShopCommentListView.getListView(commentListView).reachedEnd = true;
				} else {
					WeShopCommentListView.getListView(commentListView).reachedEnd = false;
				}
				// The old list is cleared only when the new page has items, so an empty result
				// keeps the previous comments on screen. The list backs the adapter, so it changes on
				// the UI thread.
				if (result.comments.size() > 0) {
					WeShopCommentListView.getHandler(commentListView).post(() -> {
						WeShopCommentListView.getItems(commentListView).clear();
						for (CommentItem comment : (ArrayList<CommentItem>) result.comments) {
							WeShopCommentListView.getItems(commentListView).add(comment);
						}
					});
					// Both closing tasks are posted after the list update on the same handler, so
					// they run once the new items are in.
					if (WeShopCommentListView.getAdapter(commentListView) != null) {
						WeShopCommentListView.getHandler(commentListView).post(new CommentLoadSuccessTask(this));
					} else {
						WeShopCommentListView.getHandler(commentListView).post(new CommentLoadFailTask(this));
					}
				} else {
					// An empty page puts the base query back into the action item while the flag
					// stays flipped.
					WeShopCommentListView.getActionItem(commentListView).actionParam = WeShopCommentListView.getBaseQuery(commentListView);
					WeShopCommentListView.getHandler(commentListView).post(new CommentLoadFailTask(this));
					WeShopCommentListView.getHandler(commentListView).post(() -> Toast.makeText(WeShopCommentListView.getContext(commentListView), 
							WeShopCommentListView.getContext(commentListView).getResources().getString(R.string.notice_string_comment_empty), 
							Toast.LENGTH_SHORT).show());
				}
			} else {
				WeShopCommentListView.getHandler(commentListView).post(new CommentLoadFailTask(this));
			}
		} catch (Exception e) {
			// If the fetch throws, the flag stays as it was but the action item already holds the
			// new query.
			e.printStackTrace();
			WeShopCommentListView.getHandler(commentListView).post(new CommentLoadFailTask(this));
		}
	}
	
}
