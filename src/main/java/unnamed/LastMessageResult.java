/*
 * Parses a conversation list reply; missing items give an empty list.
 */
package unnamed;

import java.util.ArrayList;

/** A page of the user's conversations (MessageSummary) and the paging. */
public class LastMessageResult {
	public ApiResult status;
	public ArrayList items = new ArrayList();
	public Paging paging;

	public LastMessageResult(HttpHelper node) {
		status = new ApiResult(node.getChild("StatusInfo"));
		for (HttpHelper item : node.getList("items"))
			items.add(new MessageSummary(item));
		// Always builds a Paging, even without a "paging" node, in which case Paging receives
		// null.
		paging = new Paging(node.getChild("paging"));
	}
}
