/*
 * Reacts to scrolling of the shop list: while the list moves it takes the cursor out of the search
 * box, and when the last row comes into view it starts loading the next page if there is one.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.WeShopAroundView;

public final class AroundScrollListener implements PageScrollCallback {

	private WeShopAroundView aroundView;
	
	public AroundScrollListener(WeShopAroundView theAroundView) {
		aroundView = theAroundView;
	}
	
	@Override
    public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		ApiClient.log("ZhuiDebug", "listener.getScrollState()" + WeShopAroundView.getScrollListener(aroundView).getScrollState());
		// A scroll state above zero hides the cursor; an empty box also gets its hint and icon
		// back, undoing what SearchFocusListener did.
		if (WeShopAroundView.getScrollListener(aroundView).getScrollState() > 0) {
			WeShopAroundView.getSearchInput(aroundView).setCursorVisible(false);
			if (WeShopAroundView.getSearchInput(aroundView).getText().toString().equals("")) {
				WeShopAroundView.getSearchInput(aroundView).setHint(R.string.notice_string_search_hint);
				WeShopAroundView.getSearchHintIcon(aroundView).setVisibility(View.VISIBLE);
			}
		}
        // 当滚动到最后一行且最后一行可见的时候
        if (visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount == totalItemCount &&
                firstVisibleItem != WeShopAroundView.getLastVisibleItem(aroundView)) {
            // Recording the first visible row stops repeated callbacks at the same spot from
            // loading twice; e.g. with 10 rows, 4 visible and first 6, 6 + 4 = 10 fires once and
            // the next call at 6 is ignored. A list that fits on screen never fires, since visible
            // must be below total.
            WeShopAroundView.setLastVisibleItem(aroundView, firstVisibleItem);
            // 还有下一页且当前未在加载
            if (WeShopAroundView.getCurrentPage(aroundView) < WeShopAroundView.getPageCount(aroundView) && !WeShopAroundView.isLoading(aroundView)) {
            	WeShopAroundView.setShowProgress(aroundView, false);
                // 继续加载下一页的数据
            	WeShopAroundView.advancePage(aroundView);
                // 执行查询并显示结果
                new Thread(WeShopAroundView.getLoadTask(aroundView)).start();
            }
        }
    }

}
