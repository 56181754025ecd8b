/*
 * Close-button handler for the product preview panel that ImagePreviewClickListener opens: it
 * slides the panel up by one screen height over 500 ms and hides it.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;

import cn.ralrotra.client3206567.view.WeShopMessageHistroyListView;

final class HidePreviewClickListener implements
android.view.View.OnClickListener {
	HidePreviewClickListener(ImagePreviewClickListener c) {
		owner = c;
	}

	private ImagePreviewClickListener owner;

	public final void onClick(View v) {
		// Moves from the panel's place to one screen height above, the reverse of the opening
		// slide.
		TranslateAnimation anim = new TranslateAnimation(0F, 0F, 0F, -1
				* owner.adapter.context.screenHeight);
		anim.setDuration(500L);
		WeShopMessageHistroyListView.getPreviewPanel(owner.adapter.listView).startAnimation(
				anim);
		WeShopMessageHistroyListView.getPreviewPanel(owner.adapter.listView).setVisibility(
				View.GONE);
	}
}
