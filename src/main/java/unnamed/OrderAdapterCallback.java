/*
 * A single-method interface, so an adapter can ask its host without knowing the host's type.
 */
package unnamed;

/** The list's scroll state, so that an adapter can hold back image loads while it flings. */
public interface OrderAdapterCallback {
	int getScrollState();
}
