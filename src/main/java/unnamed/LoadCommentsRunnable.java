/*
 * Fetches one page of comments for the list's action parameter and stores the result on the view.
 * On success it records the server's current page and page count, marks the list finished when the
 * two are equal, and calls updateViewState. On a failed status it posts a status message. On an
 * exception it clears loading and posts the error.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopCommentListView;

public final class LoadCommentsRunnable implements Runnable {
	
	final WeShopCommentListView view;
	
	public LoadCommentsRunnable(WeShopCommentListView view) {
		this.view = view;
	}

	@Override
	public final void run() {
    	// Loading is set before the request. The catch clears it, and on success
    	// UpdateAdapterRunnable does once the page is shown.
    	WeShopCommentListView.setLoading(view, true);
    	
		try {
			// Every list type requests 20 items per page.
			WeShopCommentListView.setCommentResult(view, ApiClient.fetchComments(WeShopCommentListView.getContext(view), WeShopCommentListView.getActionItem(view).actionParam, WeShopCommentListView.getCurrentPage(view), 20));
			if (!WeShopCommentListView.getResult(view).status.success) {
				WeShopCommentListView.getHandler(view).post(new ShowStatusMessageRunnable(this));
			} else {
				// The page number returned by the server replaces the requested one, so paging
				// continues from what was actually returned.
				WeShopCommentListView.setCurrentPage(view, WeShopCommentListView.getResult(view).paging.currentPage);
            	WeShopCommentListView.setPageCount(view, WeShopCommentListView.getResult(view).paging.pageCount);
            	// The end is detected by exact equality: page 3 of 3 sets reachedEnd, while page 2
            	// of 3 clears it.
            	if (WeShopCommentListView.getCurrentPage(view) == WeShopCommentListView.getPageCount(view)) {
	            	WeShopCommentListView.getListView(view).reachedEnd = true;
            	} else {
        			WeShopCommentListView.getListView(view).reachedEnd = false;
            	}
				WeShopCommentListView.updateViewState(view);
			}
		} catch (Exception ex) {
        	WeShopCommentListView.setLoading(view, false);
			WeShopCommentListView.getHandler(view).post(new ShowErrorRunnable(this, ex));
		}
	}
}
