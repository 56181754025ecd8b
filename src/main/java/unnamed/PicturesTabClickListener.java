/*
 * Ignores which view was clicked: any view it is set on moves the same detail page to that tab.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopDetailPageView;

/**
 * Click handler that selects tab 2 (the pictures) on the detail page.
 */
public final class PicturesTabClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;

	public PicturesTabClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		view.setTab(2);// 设置选中分组2
	}
}
