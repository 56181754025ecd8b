package unnamed;

import cn.ralrotra.client3206567.view.WeShopCommentListView;

public final class LoadCommentsRunnable implements Runnable {
	
	final WeShopCommentListView view;
	
	public LoadCommentsRunnable(WeShopCommentListView view) {
		this.view = view;
	}

	@Override
	public final void run() {
    	// Loading is set before the request. The catch clears it, and the success path copies it
    	// from the page's loading field.
    	WeShopCommentListView.setLoading(view, true);
    	
		try {
			// Type 222 uses fetchComments and any other type uses fetchCommentPage. Both request
			// 20 items per page.
			if (WeShopCommentListView.getParams(view).type == 222) {
				WeShopCommentListView.setCommentResult(view, ApiClient.fetchComments(WeShopCommentListView.getContext(view), WeShopCommentListView.getParams(view).params, WeShopCommentListView.getPage(view), 20));
			} else {
				WeShopCommentListView.setCommentResult(view, ApiClient.fetchCommentPage(WeShopCommentListView.getContext(view), WeShopCommentListView.getParams(view).params, WeShopCommentListView.getPage(view), 20));
			}
			if (!WeShopCommentListView.getResult(view).status.success) {
				WeShopCommentListView.getHandlerView(view).post(new ShowCommentsRunnable(this));
			} else {
				WeShopCommentListView.setCommentList(view, WeShopCommentListView.getResult(view).page.records);
            	WeShopCommentListView.setLoading(view, WeShopCommentListView.getResult(view).page.loading);
            	// reachedEnd is true only when the current page equals the total page count, for
            	// example page 3 of 3.
            	if (WeShopCommentListView.getPage(view) == WeShopCommentListView.getTotalPages(view)) {
	            	WeShopCommentListView.getListView(view).reachedEnd = true;
            	} else {
        			WeShopCommentListView.getListView(view).reachedEnd = false;
            	}
				WeShopCommentListView.updateViewState(view);
			}
		} catch (Exception ex) {
        	// Any exception clears loading and posts the exception's message to the handler view.
        	WeShopCommentListView.setLoading(view, false);
			WeShopCommentListView.getHandlerView(view).post(new ShowErrorRunnable(this, ex));
		}
	}
}
