/*
 * Parses a paged product list: the status from StatusInfo, each items node as a
 * PersonalCenterItem, and the paging from the page child.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** One page of a shop's products: its status, the products and the paging. */
public class ShopItemsResult implements Serializable {
	public ApiResult status;
	/**
	 * Raw list; every entry added here is a PersonalCenterItem.
	 */
	public ArrayList items = new ArrayList();
	public Paging page;

	public ShopItemsResult(HttpHelper reply) {
		status = new ApiResult(reply.getChild("StatusInfo"));
		for (HttpHelper item : reply.getList("items"))
			items.add(new PersonalCenterItem(item));
		page = new Paging(reply.getChild("page"));
	}
}
