/*
 * Reads StatusInfo as an ApiResult and receiverId as an int, whatever that status says.
 */
package unnamed;

/** The reply of adding a receiver address: its status and the new address's id. */
public class ReceiverAddResult {
	public ApiResult status;
	public int receiverId;

	public ReceiverAddResult(HttpHelper node) {
		status = new ApiResult(node.getChild("StatusInfo"));
		receiverId = node.getInt("receiverId");
	}
}
