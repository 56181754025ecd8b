/*
 * Builds a serializable record from a reply node, holding the status parsed from its StatusInfo
 * child and the raw source string.
 */
package unnamed;

import java.io.Serializable;

/** What the list of a coupon's goods is: the status, and the query that pages its rows. */
public class CouponListInfo implements Serializable {
	public ApiResult result;
	public String source;

	public CouponListInfo(HttpHelper node) {
		result = new ApiResult(node.getChild("StatusInfo"));
		source = node.getString("source");
	}
}
