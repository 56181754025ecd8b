/*
 * Reads the StatusInfo child as an ApiResult and takes orderInfo and key as strings from the
 * reply.
 */
package unnamed;

/** The server's pay data: the order string for the pay plug-in and the key its result is signed with. */
public class PayResponse {
	public ApiResult status;
	public String orderInfo;
	public String key;

	public PayResponse(HttpHelper node) {
		status = new ApiResult(node.getChild("StatusInfo"));
		orderInfo = node.getString("orderInfo");
		key = node.getString("key");
	}
}
