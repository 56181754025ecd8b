/*
 * Parses an order-list reply: the StatusInfo child, every node of groups as an OrderGroup in reply
 * order, and the pageCount integer.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** One page of the user's orders, each order a group of its goods. */
public class MyOrderInfo implements Serializable {
	public ApiResult result;
	public ArrayList<OrderGroup> groups = new ArrayList<OrderGroup>();
	public int pageCount;

	public MyOrderInfo(HttpHelper node) {
		result = new ApiResult(node.getChild("StatusInfo"));
		for (HttpHelper group : node.getList("groups"))
			groups.add(new OrderGroup(group));
		pageCount = node.getInt("pageCount");
	}
}
