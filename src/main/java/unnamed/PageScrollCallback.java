/*
 * A single-method contract; implementers get three ints describing the scroll position.
 */
package unnamed;

/** Told where a list has scrolled to, to load its next page. */
public interface PageScrollCallback {
	void onScroll(int first, int visible, int total);
}
