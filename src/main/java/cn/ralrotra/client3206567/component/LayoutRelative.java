package cn.ralrotra.client3206567.component;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import unnamed.TouchListener;

/** A RelativeLayout that tells a listener of every touch that it dispatches. */
public class LayoutRelative extends RelativeLayout {
	private TouchListener touchListener;
	/** Cleared while an inner view keeps the touches to itself (a swipe inside a page or a gallery). */
	private boolean touchable = true;

	public LayoutRelative(Context context) {
		super(context);
	}

	public void setOndispatchTouchEvent(TouchListener listener) {
		touchListener = listener;
	}

	public void setTouchable(boolean touchable) {
		this.touchable = touchable;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (touchListener != null && touchable)
			touchListener.onTouch(ev);
		return super.dispatchTouchEvent(ev);
	}
}
