/*
 * Single-method callback that the holder of a menu bar implements.
 */
package unnamed;

/** What the holder of a menu bar does for its action entry (type 102). */
public interface MenuActionListener {
	void onMenuAction();
}
