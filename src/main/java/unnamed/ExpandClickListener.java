/*
 * Toggles the fold panel on tap and ignores taps while an animation runs. Opening shows the panel
 * first, then animates over its height with step 15. Closing uses step -22, and ExpandAnimTask
 * hides the panel once it finishes. On API 11 and later, where setRotation exists, the arrow is
 * turned to 180 or 360 degrees.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.ralrotra.client3206567.view.WeShopDetailPageView;

public final class ExpandClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;

	public ExpandClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if (WeShopDetailPageView.isAnimating(view)) {
			// 进行中，不处理
		} else if (WeShopDetailPageView.isFolded(view)) {
			WeShopDetailPageView.getFoldPanel(view).setVisibility(View.VISIBLE);
			if (Build.VERSION.SDK_INT >= 11) {
				WeShopDetailPageView.getArrowView(view).setRotation(180);
			}
			new ExpandAnimTask(view).execute(new Integer[] { Math.abs(WeShopDetailPageView.getFoldPanel(view).getHeight()), 15 });
		} else {
			if (Build.VERSION.SDK_INT >= 11) {
				WeShopDetailPageView.getArrowView(view).setRotation(360);
			}
			new ExpandAnimTask(view).execute(new Integer[] { Math.abs(WeShopDetailPageView.getFoldPanel(view).getHeight()), -22 });
		}
	}
}
