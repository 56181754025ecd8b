/*
 * Mutable result holder; every field starts as NONE, false or an empty string.
 */
package unnamed;

/** What ApiClient.handleUrl found a link to ask for. */
public class UrlAction {
	public UrlActionType type = UrlActionType.NONE;
	/** The index that an ACTION or ACTIONGROUP link names. */
	public String value = "";
	public boolean openInWebView;
	public boolean isOrgUrl;
	public boolean reload;
	public String url = "";
	public String navId = "";
}
