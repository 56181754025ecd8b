/*
 * Builds one page of a content list from a parsed reply node: the status, each listEntries and
 * dataEntries item through its factory, and the paging when the reply has it.
 */
package unnamed;

import java.util.ArrayList;

/** A page of a content list: its list entries or its data entries, and the paging. */
public class CListResult {
	public ApiResult result;
	public ArrayList listEntries = new ArrayList();
	public ArrayList dataEntries = new ArrayList();
	/** Null when the reply has none. */
	public Paging paging;

	/**
	 * Both loops run on every reply and keep the reply's order, so a page that has only one kind
	 * of entry still fills that kind's list.
	 */
	public CListResult(HttpHelper node) {
		result = new ApiResult(node.getChild("StatusInfo"));
		for (HttpHelper entry : node.getList("listEntries"))
			listEntries.add(ListEntry.of(entry));
		for (HttpHelper entry : node.getList("dataEntries"))
			dataEntries.add(DataEntry.of(entry));
		if (node.getChild("paging") != null)
			paging = new Paging(node.getChild("paging"));
	}
}
