package unnamed;

import cn.ralrotra.client3206567.view.WeShopDetailPageView;

/**
 * 滚动控件
 */
public final class AutoScrollRunnable implements Runnable {
	private WeShopDetailPageView view;

	public AutoScrollRunnable(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// One step each run, on the view's handler, which runs it again 3 seconds later until the
		// view is taken off the screen.
			// Position is read before the step, so direction flips once a step starts at either
			// end, giving back-and-forth scrolling.
			int i = WeShopDetailPageView.getGallery(view).getSelectedItemPosition();
			WeShopDetailPageView.setTouched(view, false);
			if (WeShopDetailPageView.isReverse(view)) {
				WeShopDetailPageView.getGallery(view).showPrevious();
				if (i <= 0)
					WeShopDetailPageView.setReverse(view, !WeShopDetailPageView.isReverse(view));
			} else {
				WeShopDetailPageView.getGallery(view).showNext();
				if (i >= WeShopDetailPageView.getPageHolder(view).album.pics.size() - 1)
					WeShopDetailPageView.setReverse(view, !WeShopDetailPageView.isReverse(view));
			}
		WeShopDetailPageView.getHandler(view).postDelayed(this, 3000L);
	}
}
