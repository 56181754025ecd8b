/*
 * Parses a paged list reply. Unlike LastMessageResult, it builds paging only when the reply has a
 * "paging" node, so callers must check paging for null.
 */
package unnamed;

import java.util.ArrayList;

/** A page of a simple list: its items (PersonalCenterItem) and the paging. */
public class MListResult {
	public ApiResult status;
	public ArrayList items = new ArrayList();
	/** Null when the reply has none. */
	public Paging paging;

	public MListResult(HttpHelper node) {
		status = new ApiResult(node.getChild("StatusInfo"));
		for (HttpHelper item : node.getList("items"))
			items.add(new PersonalCenterItem(item));
		if (node.getChild("paging") != null)
			paging = new Paging(node.getChild("paging"));
	}
}
