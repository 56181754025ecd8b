/*
 * Reads the StatusInfo child and five integer counters named first to fifth from the reply's top
 * level, not from a child node.
 */
package unnamed;

/** How many of the user's orders are unpaid, waiting to ship, shipped, received and returned. */
public class OrderCountResult {
	public ApiResult status;
	public int firstCount;
	public int secondCount;
	public int thirdCount;
	public int fourthCount;
	public int fifthCount;

	public OrderCountResult(HttpHelper reply) {
		status = new ApiResult(reply.getChild("StatusInfo"));
		firstCount = reply.getInt("firstCount");
		secondCount = reply.getInt("secondCount");
		thirdCount = reply.getInt("thirdCount");
		fourthCount = reply.getInt("fourthCount");
		fifthCount = reply.getInt("fifthCount");
	}
}
