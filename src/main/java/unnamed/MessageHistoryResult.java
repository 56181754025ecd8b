/*
 * Parses a history reply: the StatusInfo child, each node of the messages list as a HistoryMessage
 * in reply order, and the paging child.
 */
package unnamed;

import java.util.ArrayList;

/** A page of a chat's messages (HistoryMessage), newest first, and the paging. */
public class MessageHistoryResult {
	public ApiResult status;
	public ArrayList messages = new ArrayList();
	public Paging paging;

	public MessageHistoryResult(HttpHelper node) {
		status = new ApiResult(node.getChild("StatusInfo"));
		for (HttpHelper message : node.getList("messages"))
			messages.add(new HistoryMessage(message));
		paging = new Paging(node.getChild("paging"));
	}
}
