/*
 * Touch listener that ignores the MotionEvent and only tells the held activity that a touch
 * happened, through handleTouch.
 */
package unnamed;

import android.view.MotionEvent;

import cn.ralrotra.client3206567.BaseActivity;

public final class ActivityTouchListener implements
		TouchListener {
	private BaseActivity activity;

	public ActivityTouchListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTouch(MotionEvent ev) {
		activity.handleTouch();
	}
}
