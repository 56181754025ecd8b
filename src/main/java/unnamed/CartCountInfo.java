/*
 * Reads the status and the count field from a cart count reply node.
 */
package unnamed;

/** The reply to the cart count request: its status and the pieces in the cart. */
public class CartCountInfo {
	public ApiResult result;
	public int count;

	public CartCountInfo(HttpHelper reply) {
		result = new ApiResult(reply.getChild("StatusInfo"));
		count = reply.getInt("count");
	}
}
