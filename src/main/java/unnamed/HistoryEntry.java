/*
 * Holds one address of the reader's history and whether it opens in the web view or as the app's
 * own content.
 */
package unnamed;

/** A page in a reader's own back/forward history. */
public class HistoryEntry {
	public String url;
	/** Set for an original web page, which loads in the web view; else the app's content at url. */
	public boolean orgUrl;

	public HistoryEntry(String url, boolean refresh, boolean orgUrl) {
		this.url = url;
		this.orgUrl = orgUrl;
	}
}
