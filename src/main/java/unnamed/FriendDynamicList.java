/*
 * Parses a friend-feed reply into its status, paging numbers and DynamicItem entries, kept in
 * reply order.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** A page of the friend feed. */
public class FriendDynamicList implements Serializable {
	public ApiResult status;
	public PageInfo pageInfo = new PageInfo();
	public ArrayList items = new ArrayList();

	public static class PageInfo implements Serializable {
		public int current;
		public int total;
	}

	public FriendDynamicList(HttpHelper reply) {
		status = new ApiResult(reply.getChild("StatusInfo"));
		HttpHelper page = reply.getChild("pageInfo");
		// Without a pageInfo child, current and total keep their default 0 in the PageInfo built
		// with the object, so pageInfo is never null.
		if (page != null) {
			pageInfo.current = page.getInt("current");
			pageInfo.total = page.getInt("total");
		}
		for (HttpHelper item : reply.getList("items"))
			items.add(new DynamicItem(item));
	}
}
