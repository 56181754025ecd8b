/*
 * Touch listener that calls keepShown on the viewer's controls for every event and, on down or up,
 * gives the touched view focus if it lacks it. It returns false, so the view still handles the
 * touch itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3206567.ImageViewerActivity;

public final class ViewerFocusTouchListener implements View.OnTouchListener {
	private ImageViewerActivity activity;
	public ViewerFocusTouchListener(ImageViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		this.activity.controls.keepShown();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
            if (!v.hasFocus()) {
                v.requestFocus();
            }
            break;
		}
		return false;
	}
}
