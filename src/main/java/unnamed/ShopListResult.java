/*
 * Parses a nearby shops reply: the status, the paging, each shops node as a ShopInfo and each
 * areas node as a CityItem. pageInfo becomes an ActionGroup only when the reply has it.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** One page of nearby shops, with the districts to pick from and the page's title. */
public class ShopListResult implements Serializable {
	public ApiResult status;
	public Paging paging;
	public ArrayList shops = new ArrayList();
	public ArrayList<CityItem> areas = new ArrayList<CityItem>();
	/**
	 * Stays null when the reply has no pageInfo node.
	 */
	public ActionGroup pageInfo;

	public ShopListResult(HttpHelper reply) {
		status = new ApiResult(reply.getChild("StatusInfo"));
		paging = new Paging(reply.getChild("paging"));
		for (HttpHelper shop : reply.getList("shops"))
			shops.add(new ShopInfo(shop));
		for (HttpHelper area : reply.getList("areas"))
			areas.add(new CityItem(area));
		if (reply.getChild("pageInfo") != null)
			pageInfo = new ActionGroup(reply.getChild("pageInfo"));
	}
}
