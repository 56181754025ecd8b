/*
 * NONE is the type that a new UrlAction starts with.
 */
package unnamed;

/** What a link inside a page asks for. */
public enum UrlActionType {
	NONE, ACTION, ACTIONGROUP
}
