/*
 * Touch listener that calls keepShown on the viewer's controls for every touch event, then returns
 * false so the view's own touch handling still runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3206567.ImageViewerActivity;

public final class ViewerTouchListener implements View.OnTouchListener {
	private ImageViewerActivity activity;
	public ViewerTouchListener(ImageViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		this.activity.controls.keepShown();
		return false;
	}
}
