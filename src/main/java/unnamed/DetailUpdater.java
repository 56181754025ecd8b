/*
 * Single-method interface implemented by whatever can retry a failed page load.
 */
package unnamed;

/** Run when a page is to be reloaded after a failure. */
public interface DetailUpdater {
	void onReload();
}
