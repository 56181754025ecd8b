/*
 * Wraps the shop detail reply: a shopDetail child node, when present, becomes a ShopInfo.
 */
package unnamed;

/** A shop location's detail; shopDetail is null when the server found none. */
public class ShopDetailResult {
	public ShopInfo shopDetail;

	public ShopDetailResult(HttpHelper reply) {
		if (reply.getChild("shopDetail") != null)
			shopDetail = new ShopInfo(reply.getChild("shopDetail"));
	}
}
