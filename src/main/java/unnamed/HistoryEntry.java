package unnamed;

/** A page in a web view's own back history. */
public class HistoryEntry {
	public String url;
	/** The page is loaded again rather than read from the cache. */
	public boolean refresh;
	/** The page is a web address (not content the app built). */
	public boolean orgUrl;

	public HistoryEntry(String url, boolean refresh, boolean orgUrl) {
		this.url = url;
		this.refresh = refresh;
		this.orgUrl = orgUrl;
	}
}
