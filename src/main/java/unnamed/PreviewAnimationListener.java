/*
 * Turns the preview panel's arrow while the panel slides in, to 180 degrees at the start and 360
 * at the end; both calls are skipped below API level 11, where View.setRotation does not exist.
 */
package unnamed;

import android.view.animation.Animation;

import cn.ralrotra.client3206567.view.WeShopMessageHistroyListView;

final class PreviewAnimationListener implements
		android.view.animation.Animation.AnimationListener {
	PreviewAnimationListener(ImagePreviewClickListener c) {
		owner = c;
	}

	private ImagePreviewClickListener owner;

	public final void onAnimationEnd(Animation animation) {
		if (android.os.Build.VERSION.SDK_INT >= 11)
			WeShopMessageHistroyListView.getPreviewArrow(owner.adapter.listView).setRotation(
					360F);
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
		if (android.os.Build.VERSION.SDK_INT >= 11)
			WeShopMessageHistroyListView.getPreviewArrow(owner.adapter.listView).setRotation(
					180F);
	}
}
