/*
 * Parses the shop home reply. The superclass reads the status, products and paging, and this class
 * then adds the shop's name, its categories as CityItem rows and its tag strings.
 */
package unnamed;

import java.util.ArrayList;

/** A shop's home: its name, the categories and tags to filter by, and the first page of its products. */
public class ShopHomeResponse extends ShopItemsResult {
	public String shopName = "";
	/** The categories, "all" (id 0) first. */
	public ArrayList<CityItem> categories = new ArrayList<CityItem>();
	public ArrayList<String> tags = new ArrayList<String>();

	public ShopHomeResponse(byte[] data) throws Exception {
		this(new HttpHelper(data));
	}

	private ShopHomeResponse(HttpHelper reply) {
		super(reply);
		shopName = reply.getString("shopName");
		for (HttpHelper category : reply.getList("categories"))
			categories.add(new CityItem(category));
		// Replaces the empty starting list with the one that getStrings builds.
		tags = reply.getStrings("tags");
	}
}
