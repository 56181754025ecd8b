/*
 * Marker subclass parsed exactly like DataEntry; adapters tell it apart by its type.
 */
package unnamed;

/** The closing row that the server may put after a list's data entries, shown as its title alone. */
public class DataEntryFooter extends DataEntry {
	public DataEntryFooter(HttpHelper node) {
		super(node);
	}
}
