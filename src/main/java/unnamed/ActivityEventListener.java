/*
 * A single-method callback that receives the activity's key events as integer codes.
 */
package unnamed;

/** Told of the key events of the screen's activity, by key code (4 is back). */
public interface ActivityEventListener {
	void onActivityEvent(int event);
}
