/*
 * The StatusInfo child becomes an ApiResult, and cartCount is read as an integer from the top
 * level of the reply.
 */
package unnamed;

/** The reply to adding to the cart: its status and how many pieces the cart then holds. */
public class AddCartResponse {
	public ApiResult status;
	public int cartCount;

	public AddCartResponse(HttpHelper reply) {
		status = new ApiResult(reply.getChild("StatusInfo"));
		cartCount = reply.getInt("cartCount");
	}
}
