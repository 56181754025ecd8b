/*
 * Runnable that starts a one-second fade from alpha 1 to 0 on the HTML activity's root layout and
 * sets that layout to GONE in the same call.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3206567.HtmlModeActivity;

public final class HideAnimationRunnable implements Runnable {
	private HtmlModeActivity activity;
	public HideAnimationRunnable(HtmlModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		AlphaAnimation fadeAnim = new AlphaAnimation(1, 0);
		fadeAnim.setDuration(1000);
		HtmlModeActivity.getRootLayout(this.activity).startAnimation(fadeAnim);
		HtmlModeActivity.getRootLayout(this.activity).setVisibility(View.GONE);
	}
}
