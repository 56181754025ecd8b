/*
 * Marks a row as the footer. It adds no fields; only its type differs.
 */
package unnamed;

/** The closing row that the server may put after a list's entries, shown as its title alone. */
public class ListEntryFooter extends ListEntry {
	public ListEntryFooter(HttpHelper node) {
		super(node);
	}
}
