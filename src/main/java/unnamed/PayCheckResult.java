/*
 * Reads the StatusInfo child as an ApiResult and the paid flag straight from the reply.
 */
package unnamed;

/** Whether the server has the orders as paid. */
public class PayCheckResult {
	public ApiResult status;
	public boolean paid;

	public PayCheckResult(HttpHelper node) {
		status = new ApiResult(node.getChild("StatusInfo"));
		paid = node.getBoolean("paid");
	}
}
