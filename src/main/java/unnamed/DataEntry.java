/*
 * Parses one content-list row from a reply node. The static of method returns the footer subclass
 * when the node's footer flag is true, and a plain entry otherwise.
 */
package unnamed;

import java.io.Serializable;

/** A text row of a content list: title, text and time, and the action that a tap opens (may be null). */
public class DataEntry implements Serializable {
	public String title;
	public String text;
	public String time;
	public ActionItem action;

	public DataEntry(HttpHelper node) {
		title = node.getString("title");
		text = node.getString("text");
		time = node.getString("time");
		// action stays null when the node has no action child.
		if (node.getChild("action") != null)
			action = new ActionItem(node.getChild("action"));
	}

	/** The entry of node: a footer row when node says so. */
	public static DataEntry of(HttpHelper node) {
		return node.getBoolean("footer") ? new DataEntryFooter(node) : new DataEntry(node);
	}
}
