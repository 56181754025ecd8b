/*
 * On each touch of the detail page, notifies the activity first. It then blocks content-layout
 * touches while the spinner is enabled and set to any entry but the first, and allows them
 * otherwise.
 */
package unnamed;

import android.view.MotionEvent;

import cn.ralrotra.client3206567.view.WeShopDetailPageView;

public final class ScrollTouchListener implements TouchListener {
	
	private WeShopDetailPageView view;
	
	public ScrollTouchListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onTouch(MotionEvent ev) {
		WeShopDetailPageView.getActivity(view).onContentTouched();
    	if (WeShopDetailPageView.isSpinnerEnabled(view) && WeShopDetailPageView.getSpinner(view).getSelectedItemPosition() != 0) {
    		WeShopDetailPageView.getActivity(view).contentLayout.setTouchable(false);
    	} else {
    		WeShopDetailPageView.getActivity(view).contentLayout.setTouchable(true);
    	}
	}
}
