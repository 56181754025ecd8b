/*
 * Single-method interface; each implementer decides how the refresh is done.
 */
package unnamed;

/** Run when a page's data is to be loaded again. */
public interface DetailCallback {
	void onRefresh();
}
