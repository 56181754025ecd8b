/*
 * Finishes a shop-list load with the result the load stored on the around view. On success it
 * updates paging, appends the new shops to the shared list, attaches or refreshes the list adapter
 * and applies the result's page info; on failure it shows the status message.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopAroundView;

public final class AroundLoadDoneTask implements Runnable {
	
	private WeShopAroundView aroundView;
	
	public AroundLoadDoneTask(WeShopAroundView theAroundView) {
		aroundView = theAroundView;
	}
	
	@Override
    public final void run() {
		ApiClient.log("ZhuiDebug", "aroundShops.size()=" + WeShopAroundView.getShops(aroundView).size());
        if (WeShopAroundView.getResult(aroundView).status.success) {
        	// Paging is optional here; without it the current page and page count keep their
        	// values.
        	if (WeShopAroundView.getResult(aroundView).paging != null) {
        		WeShopAroundView.setCurrentPage(aroundView, WeShopAroundView.getResult(aroundView).paging.currentPage);
        		WeShopAroundView.setPageCount(aroundView, WeShopAroundView.getResult(aroundView).paging.pageCount);
        	}
        	// Shops are appended, not replaced, so page after page builds one long list; callers
        	// that start over clear the list first.
        	if (WeShopAroundView.getResult(aroundView) != null && WeShopAroundView.getResult(aroundView).shops.size() > 0) {
        		int count = 0;
                while (count < WeShopAroundView.getResult(aroundView).shops.size()) {
                    WeShopAroundView.getShops(aroundView).add(WeShopAroundView.getResult(aroundView).shops.get(count));
                    count++;
                }
        	}
        	// The adapter is made on the first successful load and wraps the same list object, so
        	// later loads need only notifyDataSetChanged.
        	if (WeShopAroundView.getShopAdapter(aroundView) == null) {
        		WeShopAroundView.setShopAdapter(aroundView, new AroundShopAdapter(aroundView, WeShopAroundView.getActivity(aroundView), WeShopAroundView.getScrollListener(aroundView), 
        				WeShopAroundView.getShops(aroundView), WeShopAroundView.getListView(aroundView)));
        		WeShopAroundView.getListView(aroundView).setAdapter(WeShopAroundView.getShopAdapter(aroundView));
        	} else {
        		WeShopAroundView.getShopAdapter(aroundView).notifyDataSetChanged();
        	}
        	WeShopAroundView.getActivity(aroundView).applyPageInfo(WeShopAroundView.getResult(aroundView).pageInfo);
        	WeShopAroundView.setLoading(aroundView,false);
        } else {
        	WeShopAroundView.showMessage(aroundView, WeShopAroundView.getActivity(aroundView), WeShopAroundView.getResult(aroundView).status.message);
        }
    }
}
