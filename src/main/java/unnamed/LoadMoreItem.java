/*
 * Holds only the text shown on that row.
 */
package unnamed;

/** The "load more" row at the end of a paged list; a tap on it loads the next page. */
public class LoadMoreItem {
	public String text;

	public LoadMoreItem(String text) {
		this.text = text;
	}
}
