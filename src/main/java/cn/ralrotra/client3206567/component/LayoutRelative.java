/*
 * Sees every touch before its children do. A down records where it started. A mostly rightward
 * drag past the paging slop asks the activity to open its side menu; once that succeeds, the
 * children get a cancel and the rest of the gesture is swallowed. While the layer is scrolled
 * aside, a down on it closes the menu and holds the whole gesture, and a down in the uncovered
 * strip is refused.
 */
package cn.ralrotra.client3206567.component;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import cn.ralrotra.client3206567.BaseActivity;
import unnamed.TouchListener;

/**
 * A RelativeLayout that tells a listener of every touch that it dispatches. A swipe to the right on
 * it opens its activity's side menu beside it; while that is open, a touch on it closes the menu.
 */
public class LayoutRelative extends RelativeLayout {
	private TouchListener touchListener;
	/** Cleared while an inner view keeps a sideways swipe to itself (a page off its left edge, a gallery past its first picture). */
	private boolean touchable = true;
	private float downX;
	private float downY;
	/** The touch going on opened or closes the side menu: it stays away from the views inside. */
	private boolean held;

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
		BaseActivity activity = (BaseActivity) getContext();
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			// The strip that the open menu shows beside is the menu's
			if (downX < -getScrollX())
				return false;
			// A non-zero scroll means the menu is open, so this touch does nothing but close it.
			held = getScrollX() != 0;
			if (held)
				activity.closeMenu();
		}
		if (held)
			return true;
		if (touchListener != null)
			touchListener.onTouch(ev);
		boolean handled = super.dispatchTouchEvent(ev);
		float dx = ev.getX() - downX;
		// With a slop of 24 px, a move 30 px right and 10 px down opens the menu (30 > 24 and 30 >
		// 20); 30 px right and 20 px down does not (30 < 40).
		if (touchable && ev.getAction() == MotionEvent.ACTION_MOVE && dx > ViewConfiguration.get(getContext()).getScaledPagingTouchSlop()
				&& dx > 2 * Math.abs(ev.getY() - downY) && activity.openMenu()) {
			held = true;
			// The children already saw the down and the moves, so they get a cancel and drop their
			// pressed or scrolling state.
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.dispatchTouchEvent(cancel);
			cancel.recycle();
		}
		// The layer takes the start of a touch that nothing inside takes, so as to see its moves
		return handled || ev.getAction() == MotionEvent.ACTION_DOWN;
	}
}
