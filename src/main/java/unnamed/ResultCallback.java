/*
 * A no-argument callback; the implementer decides what to do.
 */
package unnamed;

/** Told that a screen's result is due. */
public interface ResultCallback {
	void onResult();
}
