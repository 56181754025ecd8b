package unnamed;

import cn.ralrotra.client3206567.view.WeShopAroundView;

/**
 * Runs on a worker thread and fetches one page of 10 shops. With no city selected, city id 0 is
 * sent.
 */
public final class AroundLoadTask implements Runnable {

	private WeShopAroundView aroundView;
	
	public AroundLoadTask(WeShopAroundView theAroundView) {
		aroundView = theAroundView;
	}
	
	@Override
	public final void run() {
		// Setting the flag first lets the scroll listener skip a second load for the same page.
		WeShopAroundView.setLoading(aroundView, true);
        try {
        	if (WeShopAroundView.getSelectedCity(aroundView) != null) {
        		WeShopAroundView.setResult(aroundView, ApiClient.getShopList(WeShopAroundView.getActivity(aroundView), 
                		WeShopAroundView.getSelectedCity(aroundView).id, WeShopAroundView.getKeyword(aroundView), WeShopAroundView.getCurrentPage(aroundView),
                		10));
        	} else {
        		WeShopAroundView.setResult(aroundView, ApiClient.getShopList(WeShopAroundView.getActivity(aroundView), 0, 
                		WeShopAroundView.getKeyword(aroundView), WeShopAroundView.getCurrentPage(aroundView),
                		10));
        	}
        	if (WeShopAroundView.getResult(aroundView).status.success) {
        		WeShopAroundView.setCurrentPage(aroundView, WeShopAroundView.getResult(aroundView).paging.currentPage);
        		WeShopAroundView.setPageCount(aroundView, WeShopAroundView.getResult(aroundView).paging.pageCount);
        		// AroundLoadDoneTask appends the shops, on the UI thread that the list reads them on.
        	}
        	// The done task is triggered even when the status is a failure. It runs only when no
        	// exception occurred.
        	WeShopAroundView.notifyLoaded(aroundView);
        } catch (Exception e) {
        	// A thrown exception skips notifyLoaded; the page is stepped back and the last row
        	// forgotten, so that the next scroll to the end loads it again.
        	e.printStackTrace();
        	WeShopAroundView.setCurrentPage(aroundView, WeShopAroundView.getCurrentPage(aroundView) - 1);
        	WeShopAroundView.setLastVisibleItem(aroundView, -1);
        	WeShopAroundView.setLoading(aroundView, false);
        }
	}
}
