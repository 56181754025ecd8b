/*
 * Parses one list row from a reply node; of picks the class from the node's "footer" flag.
 */
package unnamed;

import java.io.Serializable;

/** A row of a content list: image, title and summary, and the action that a tap opens (may be null). */
public class ListEntry implements Serializable {
	public String id;
	public String title;
	public String summary;
	public String imageUrl;
	public ActionItem action;

	/**
	 * Strings default to "" when absent, so adapters can call length() on them. action stays null
	 * without an "action" object.
	 */
	public ListEntry(HttpHelper node) {
		id = node.getString("id");
		title = node.getString("title");
		summary = node.getString("summary");
		imageUrl = node.getString("imageUrl");
		if (node.getChild("action") != null)
			action = new ActionItem(node.getChild("action"));
	}

	/** The entry of node: a footer row when node says so. */
	public static ListEntry of(HttpHelper node) {
		// Worked: {"footer": true, "title": "End"} gives a ListEntryFooter titled "End"; a missing
		// flag gives a plain ListEntry.
		return node.getBoolean("footer") ? new ListEntryFooter(node) : new ListEntry(node);
	}
}
