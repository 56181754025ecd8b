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
        		String query = WeShopAroundView.getActionItem(aroundView).query;
        		WeShopAroundView.setResult(aroundView, ApiClient.fetchAroundShops(WeShopAroundView.getActivity(aroundView), 
                		WeShopAroundView.getSelectedCity(aroundView).id, WeShopAroundView.getKeyword(aroundView), WeShopAroundView.getCurrentPage(aroundView),
                		10));
        	} else {
        		String query = WeShopAroundView.getActionItem(aroundView).query;
        		WeShopAroundView.setResult(aroundView, ApiClient.fetchAroundShops(WeShopAroundView.getActivity(aroundView), 0, 
                		WeShopAroundView.getKeyword(aroundView), WeShopAroundView.getCurrentPage(aroundView),
                		10));
        	}
        	if (WeShopAroundView.getResult(aroundView).status.success) {
        		WeShopAroundView.setCurrentPage(aroundView, WeShopAroundView.getResult(aroundView).paging.currentPage);
        		WeShopAroundView.setPageCount(aroundView, WeShopAroundView.getResult(aroundView).paging.pageCount);
        		// Results are appended and never replace the list. Callers that restart from page
        		// 1 clear the list first.
        		if (WeShopAroundView.getResult(aroundView) != null && WeShopAroundView.getResult(aroundView).shops.size() > 0) {
        			int count = 0;
                    while (count < WeShopAroundView.getResult(aroundView).shops.size()) {
                        WeShopAroundView.getShops(aroundView).add(WeShopAroundView.getResult(aroundView).shops.get(count));
                        count++;
                    }
                }
        	}
        	// The done task is triggered even when the status is a failure. It runs only when no
        	// exception occurred.
        	WeShopAroundView.notifyLoaded(aroundView);
        } catch (Exception e) {
        	// A thrown exception skips notifyLoaded, and the loading flag stays true.
        	e.printStackTrace();
        }
	}
}
