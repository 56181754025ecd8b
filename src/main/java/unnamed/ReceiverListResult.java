/*
 * Reads StatusInfo and turns each receivers entry into a ReceiverInfo, in the order the reply
 * lists them.
 */
package unnamed;

import java.util.ArrayList;

/** The user's receiver addresses. */
public class ReceiverListResult {
	public ApiResult status;
	public ArrayList<ReceiverInfo> receivers = new ArrayList<ReceiverInfo>();

	public ReceiverListResult(HttpHelper node) {
		status = new ApiResult(node.getChild("StatusInfo"));
		for (HttpHelper receiver : node.getList("receivers"))
			receivers.add(new ReceiverInfo(receiver));
	}
}
