/*
 * Parses one reply into nested holders that all start non-null, so the screen can read product,
 * state, shop, comments, album and config even when the reply lacks those sections. Each section
 * is copied only when its child exists, and action() gives null for a missing action, so the
 * ActionItem fields are the ones to test for null.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A product's detail page: the product with its colours, sizes and SKUs, the user's favourite state,
 * the shop that sells it with its links, the pictures, the newest comments and the buyers.
 */
public class ShopDetail {
	public ApiResult status;
	public long productId;
	public String title;
	public String price;
	/**
	 * Kept with its defaults when the reply has no product child.
	 */
	public Product product = new Product();
	public State state = new State();
	public ActionItem shareItem;
	public Shop shop = new Shop();
	/**
	 * Holds ShopLink objects.
	 */
	public ArrayList shopLinks = new ArrayList();
	/** The detail pictures, shown full width under their tab. */
	public ArrayList<String> pictures = new ArrayList<String>();
	public CommentBlock commentBlock = new CommentBlock();
	public ArrayList<UserAvatar> buyers = new ArrayList<UserAvatar>();
	public Album album = new Album();
	public Config config = new Config();

	public static class Product {
		public List colors = new ArrayList();
		public List sizes = new ArrayList();
		/** One slot a colour and size, colour by colour (colour * sizes + size); null where none is sold. */
		public Sku[] skus = new Sku[0];
		/** Set when the SKUs are split by size as well as by colour. */
		public boolean hasSkus;
		public PriceInfo priceInfo = new PriceInfo();
	}

	public static class Sku {
		public long id;
		public int stock;
		public String price;
	}

	/**
	 * An empty symbol and a price of "0" remain when the product has no priceInfo child.
	 */
	public static class PriceInfo {
		public String symbol = "";
		public String defaultPrice = "0";
	}

	public static class State {
		/** The action that adds the product to the favourites. */
		public ActionItem favoriteItem;
		public boolean favorited;
		public String favoriteTag;
	}

	public static class Shop {
		public String name = "";
		public long shopId;
		public long shopUid;
		public long buyerUid;
		public ActionItem contactAction;
		/** The action that removes the product from the favourites. */
		public ActionItem favoriteAction;
	}

	public static class CommentBlock {
		/**
		 * Holds CommentItem objects in reply order.
		 */
		public ArrayList items = new ArrayList();
	}

	public static class Album {
		public List<String> pics = new ArrayList<String>();
	}

	public static class Config {
		public boolean showCart;
	}

	public ShopDetail(HttpHelper reply) {
		status = new ApiResult(reply.getChild("StatusInfo"));
		productId = reply.getLong("productId");
		title = reply.getString("title");
		price = reply.getString("price");
		HttpHelper node = reply.getChild("product");
		if (node != null) {
			product.colors = node.getStrings("colors");
			product.sizes = node.getStrings("sizes");
			product.hasSkus = node.getBoolean("hasSkus");
			// A missing or non-array skus gives null here and so an empty array.
			JSONArray skus = node.json.optJSONArray("skus");
			product.skus = new Sku[skus == null ? 0 : skus.length()];
			for (int i = 0; i < product.skus.length; i++) {
				// skus is non-null whenever the loop body runs, since the length came from it.
				JSONObject sku = skus.optJSONObject(i);
				// Non-object entries leave a null slot so the slots stay aligned: with 2 colours
				// and 3 sizes, colour 1 and size 2 is slot 1 * 3 + 2 = 5 of six.
				if (sku != null) {
					product.skus[i] = new Sku();
					// optLong and optInt give 0 and optString an empty string for a missing key.
					product.skus[i].id = sku.optLong("id");
					product.skus[i].stock = sku.optInt("stock");
					product.skus[i].price = sku.optString("price");
				}
			}
			if (node.getChild("priceInfo") != null) {
				product.priceInfo.symbol = node.getChild("priceInfo").getString("symbol");
				product.priceInfo.defaultPrice = node.getChild("priceInfo").getString("defaultPrice");
			}
		}
		// node is reused: the test assigns the state child and checks it in one step.
		if ((node = reply.getChild("state")) != null) {
			state.favorited = node.getBoolean("favorited");
			state.favoriteTag = node.getString("favoriteTag");
			// favoriteItem here and Shop.favoriteAction below are read from different sections.
			state.favoriteItem = action(node, "favoriteItem");
		}
		shareItem = action(reply, "shareItem");
		if ((node = reply.getChild("shop")) != null) {
			shop.name = node.getString("name");
			shop.shopId = node.getLong("shopId");
			shop.shopUid = node.getLong("shopUid");
			shop.buyerUid = node.getLong("buyerUid");
			shop.contactAction = action(node, "contactAction");
			shop.favoriteAction = action(node, "favoriteAction");
		}
		for (HttpHelper link : reply.getList("shopLinks"))
			shopLinks.add(new ShopLink(link));
		// Replaces the preset empty list with the parsed one.
		pictures = reply.getStrings("pictures");
		// Comments are appended to the preset block's list rather than replacing it.
		if (reply.getChild("commentBlock") != null)
			for (HttpHelper comment : reply.getChild("commentBlock").getList("items"))
				commentBlock.items.add(new CommentItem(comment));
		for (HttpHelper buyer : reply.getList("buyers"))
			buyers.add(new UserAvatar(buyer));
		if (reply.getChild("album") != null)
			album.pics = reply.getChild("album").getStrings("pics");
		if (reply.getChild("config") != null)
			config.showCart = reply.getChild("config").getBoolean("showCart");
	}

	/**
	 * Reads the child twice, once to test and once to build.
	 */
	private static ActionItem action(HttpHelper node, String name) {
		return node.getChild(name) == null ? null : new ActionItem(node.getChild(name));
	}
}
