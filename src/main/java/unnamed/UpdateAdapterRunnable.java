/*
 * Merges the latest fetched page into the comment list's items and then clears the loading flag. A
 * refresh first empties the items. When page one arrives, a new CommentAdapter is set on the list
 * view, while later pages only notify the existing adapter.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopCommentListView;

import java.util.ArrayList;

public final class UpdateAdapterRunnable implements Runnable {
	
	private WeShopCommentListView view;
	
	public UpdateAdapterRunnable(WeShopCommentListView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		if (WeShopCommentListView.isRefreshing(view)) {
			WeShopCommentListView.getItems(view).clear();
		}
        // An empty page adds nothing and leaves the adapter untouched, but loading is still
        // cleared below.
        if (WeShopCommentListView.getResult(view).comments.size() > 0) {
	        for (CommentItem comment : (ArrayList<CommentItem>) WeShopCommentListView.getResult(view).comments) {
	        	WeShopCommentListView.getItems(view).add(comment);
	        }
	        if (WeShopCommentListView.getCurrentPage(view) > 1) {
	        	WeShopCommentListView.getAdapter(view).notifyDataSetChanged();
	        } else {
	            WeShopCommentListView.setCommentAdapter(view, new CommentAdapter(view, WeShopCommentListView.getContext(view), WeShopCommentListView.getAdapterCallback(view), WeShopCommentListView.getItems(view)));
	        	WeShopCommentListView.getListView(view).setAdapter(WeShopCommentListView.getAdapter(view));
	        }
        }
        WeShopCommentListView.setLoading(view, false);
	}
}
