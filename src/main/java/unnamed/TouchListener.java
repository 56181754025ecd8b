/*
 * Callback type with one method that receives each dispatched MotionEvent.
 */
package unnamed;

import android.view.MotionEvent;

/** Told of each touch that a LayoutRelative dispatches. */
public interface TouchListener {
	void onTouch(MotionEvent ev);
}
