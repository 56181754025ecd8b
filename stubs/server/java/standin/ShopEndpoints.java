package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import static standin.StandInServer.find;

/**
 * The stand-in's shop pages: a shop's home and the search of its products, the nearby shops and a
 * shop's location, a product's detail, adding to the cart and its count, favourites, and the
 * comments on a product. They work on state's "shops", "products", "areas", "shopLocs",
 * "comments", "favorites" and "carts" (the cart lines of CartEndpoints, by uid).
 */
final class ShopEndpoints {
	private ShopEndpoints() {
	}

	static void register(StandInServer server) {
		server.register("/weshop/shop/wsindex", (s, query, reply) -> {
			JSONObject shop = find(s.state.getJSONArray("shops"), "id", number(query, "shopId", 0));
			if (shop == null) {
				StandInServer.fail(reply, "店铺不存在");
				return;
			}
			reply.put("shopName", shop.getString("name"));
			JSONArray categories = new JSONArray().put(new JSONObject().put("id", 0).put("name", "全部"));
			for (int i = 0; i < shop.getJSONArray("categories").length(); i++)
				categories.put(shop.getJSONArray("categories").get(i));
			reply.put("categories", categories).put("tags", shop.getJSONArray("tags"));
			searchItems(s, query, reply);
		});
		server.register("/weshop/shop/WsSearchItems", ShopEndpoints::searchItems);

		server.register("/weshop/shoploc/wslocs", (s, query, reply) -> {
			long areaId = number(query, "areaId", 0);
			String keyword = text(query, "keywords");
			JSONArray found = new JSONArray();
			JSONArray locs = s.state.getJSONArray("shopLocs");
			for (int i = 0; i < locs.length(); i++) {
				JSONObject loc = locs.getJSONObject(i);
				if ((areaId == 0 || loc.getLong("areaId") == areaId)
						&& (loc.getString("name").contains(keyword) || loc.getString("description").contains(keyword)))
					found.put(location(s, loc));
			}
			page(found, query, 10, reply, "shops", "paging");
			reply.put("areas", s.state.getJSONArray("areas")).put("pageInfo", new JSONObject().put("title", "附近的店"));
		});
		server.register("/weshop/shoploc/wslocdetails", (s, query, reply) -> {
			JSONObject loc = find(s.state.getJSONArray("shopLocs"), "id", number(query, "locId", 0));
			if (loc != null)
				reply.put("shopDetail", location(s, loc));
			else
				StandInServer.fail(reply, "门店不存在");
		});

		server.register("/weshop/item/wsitemdetail", (s, query, reply) -> {
			JSONObject product = find(s.state.getJSONArray("products"), "id", number(query, "ItemID", 0));
			if (product == null) {
				StandInServer.fail(reply, "商品不存在");
				return;
			}
			detail(s, product, s.user(query), reply);
		});

		server.register("/weshop/order/WsShopCartAdd", (s, query, reply) -> {
			JSONObject user = s.user(query);
			JSONObject product = find(s.state.getJSONArray("products"), "id", number(query, "ItemID", 0));
			long skuId = number(query, "SkuId", -1);
			int num = (int) number(query, "Num", 0);
			JSONObject sku = product == null ? null : find(product.optJSONArray("skus"), "id", skuId);
			String refusal = user == null ? "请先登录" : product == null ? "商品不存在"
					: skuRefusal(product, sku) != null ? skuRefusal(product, sku) : num <= 0 ? "请选择购买数量" : null;
			JSONObject line = null;
			JSONArray cart = refusal == null ? CartEndpoints.lines(s, user) : new JSONArray();
			for (int i = 0; i < cart.length(); i++)
				if (cart.getJSONObject(i).getLong("productId") == product.getLong("id") && cart.getJSONObject(i).getLong("skuId") == skuId)
					line = cart.getJSONObject(i);
			if (refusal == null && (line == null ? 0 : line.getInt("count")) + num > (sku == null ? product : sku).getInt("stock"))
				refusal = "库存不足";
			if (refusal != null) {
				StandInServer.fail(reply, refusal);
				return;
			}
			if (line == null)
				cart.put(line = new JSONObject().put("id", CartEndpoints.nextId(cart)).put("productId", product.getLong("id")).put("skuId", skuId).put("count", 0));
			line.put("count", line.getInt("count") + num);
			reply.put("cartCount", cartCount(s, user));
		});
		server.register("/weshop/order/WsShopCartListSimple", (s, query, reply) -> {
			JSONObject user = s.user(query);
			reply.put("count", user == null ? 0 : cartCount(s, user));
		});

		server.register("/weshop/item/WsFavorite", (s, query, reply) -> {
			JSONObject user = s.user(query);
			long itemId = number(query, "ItemID", 0);
			if (user == null) {
				StandInServer.fail(reply, "请先登录");
				return;
			}
			JSONArray favorites = s.state.getJSONArray("favorites");
			int at = favorite(favorites, user, itemId);
			if ("add".equals(query.get("Op"))) {
				if (at < 0)
					favorites.put(new JSONObject().put("uid", user.getLong("uid")).put("itemId", itemId));
				reply.put("tag", "fav" + itemId);
			} else {
				if (at >= 0)
					favorites.remove(at);
				reply.put("item", favoriteItem(itemId));
			}
		});

	}

	/** A shop's location as the app reads it: its icon is a URL. */
	private static JSONObject location(StandInServer s, JSONObject loc) throws Exception {
		return new JSONObject(loc.toString()).put("iconUrl", s.url() + "/files/pic.aspx?id=" + loc.getString("iconUrl"));
	}

	/** One page of a shop's products that match the category, tag and keywords of query. */
	private static void searchItems(StandInServer s, Map<String, String> query, JSONObject reply) throws Exception {
		long shopId = number(query, "shopId", 0);
		long cid = number(query, "cid", 0);
		String tag = text(query, "tag");
		String keyword = text(query, "keywords");
		JSONArray found = new JSONArray();
		JSONArray products = s.state.getJSONArray("products");
		for (int i = 0; i < products.length(); i++) {
			JSONObject p = products.getJSONObject(i);
			if ((shopId == 0 || p.getLong("shopId") == shopId) && (cid == 0 || p.getLong("cid") == cid)
					&& (tag.length() == 0 || contains(p.getJSONArray("tags"), tag)) && p.getString("title").contains(keyword))
				found.put(new JSONObject().put("title", p.getString("title")).put("price", "¥" + p.getString("price"))
						.put("images", p.getJSONArray("images")).put("action", new JSONObject().put("title", p.getString("title"))
								.put("actionType", 200011).put("actionParam", "ItemID=" + p.getLong("id"))));
		}
		page(found, query, 20, reply, "items", "page");
	}

	/** Puts the page of rows that query's CurrentPage and PageSize ask for under name, and the paging under pagingName. */
	static void page(JSONArray rows, Map<String, String> query, int size, JSONObject reply, String name, String pagingName) throws Exception {
		size = (int) number(query, "PageSize", size);
		int count = Math.max(1, (rows.length() + size - 1) / size);
		int page = (int) Math.min(Math.max(1, number(query, "CurrentPage", 1)), count);
		JSONArray out = new JSONArray();
		for (int i = (page - 1) * size; i < rows.length() && i < page * size; i++)
			out.put(rows.get(i));
		reply.put(name, out).put(pagingName, new JSONObject().put("currentPage", page).put("pageCount", count));
	}

	/** A product's detail page as user sees it. */
	private static void detail(StandInServer s, JSONObject p, JSONObject user, JSONObject reply) throws Exception {
		long id = p.getLong("id");
		JSONObject shop = find(s.state.getJSONArray("shops"), "id", p.getLong("shopId"));
		JSONArray buyers = p.optJSONArray("buyers") == null ? new JSONArray() : p.getJSONArray("buyers");
		JSONArray colors = p.optJSONArray("colors") == null ? new JSONArray() : p.getJSONArray("colors");
		JSONArray sizes = p.optJSONArray("sizes") == null ? new JSONArray() : p.getJSONArray("sizes");
		reply.put("productId", id).put("title", p.getString("title")).put("price", "¥" + p.getString("price"));
		reply.put("product", new JSONObject().put("colors", colors).put("sizes", sizes).put("hasSkus", sizes.length() > 0)
				.put("skus", p.optJSONArray("skus") == null ? new JSONArray() : p.getJSONArray("skus"))
				.put("priceInfo", new JSONObject().put("symbol", "¥").put("defaultPrice", p.getString("price"))));
		boolean favorited = user != null && favorite(s.state.getJSONArray("favorites"), user, id) >= 0;
		reply.put("state", new JSONObject().put("favorited", favorited).put("favoriteTag", favorited ? "fav" + id : "")
				.put("favoriteItem", favoriteItem(id)));
		long owner = shop.getLong("sellerUid");
		reply.put("shop", new JSONObject().put("name", shop.getString("name")).put("shopId", shop.getLong("id")).put("shopUid", owner)
				.put("buyerUid", buyers.length() > 0 ? buyers.getLong(0) : 0)
				.put("contactAction", new JSONObject().put("title", "联系卖家").put("actionType", 240).put("actionParam", "&toUID=" + owner))
				.put("favoriteAction", new JSONObject().put("actionParam", "ItemID=" + id + "&Op=del")));
		reply.put("shopLinks", new JSONArray()
				.put(link("店铺首页", 200010, "shopId=" + shop.getLong("id")))
				.put(link("附近门店", 280, ""))
				.put(link("店主主页", 200009, "&hpUid=" + owner)));
		reply.put("shareItem", new JSONObject().put("actionType", 12).put("title", p.getString("title"))
				.put("iconUrl", p.getJSONArray("images").optString(0)).put("url", s.url() + "/weshop/item/wsitemdetail.aspx?ItemID=" + id));
		reply.put("album", new JSONObject().put("pics", p.getJSONArray("images")));
		reply.put("pictures", p.optJSONArray("pictures") == null ? new JSONArray() : p.getJSONArray("pictures"));
		JSONArray newest = new JSONArray();
		JSONArray comments = s.state.getJSONArray("comments");
		for (int i = comments.length() - 1; i >= 0 && newest.length() < 3; i--)
			if (comments.getJSONObject(i).getLong("sid") == id)
				newest.put(comment(s, comments.getJSONObject(i), user));
		reply.put("commentBlock", new JSONObject().put("items", newest));
		JSONArray avatars = new JSONArray();
		for (int i = 0; i < buyers.length(); i++)
			avatars.put(new JSONObject().put("uid", buyers.getLong(i)).put("imageUrl", "avatar" + buyers.getLong(i)));
		reply.put("buyers", avatars).put("config", new JSONObject().put("showCart", true));
	}

	/** A comment as user sees it: its author's name and picture, and whether user may delete it. */
	private static JSONObject comment(StandInServer s, JSONObject c, JSONObject user) throws Exception {
		JSONObject author = find(s.state.getJSONArray("users"), "uid", c.getLong("uid"));
		return new JSONObject().put("commentId", c.getLong("commentId")).put("uid", c.getLong("uid"))
				.put("nickname", author == null ? "" : author.getString("nickname")).put("avatarUrl", "avatar" + c.getLong("uid"))
				.put("gender", 1).put("time", c.getString("time")).put("content", c.getString("content"))
				.put("removable", user != null && user.getLong("uid") == c.getLong("uid"));
	}

	private static JSONObject link(String title, int type, String param) throws Exception {
		return new JSONObject().put("action", new JSONObject().put("title", title).put("actionType", type).put("actionParam", param));
	}

	/** The action that adds product itemId to the favourites. */
	private static JSONObject favoriteItem(long itemId) throws Exception {
		return new JSONObject().put("actionParam", "ItemID=" + itemId + "&Op=add");
	}

	private static int favorite(JSONArray favorites, JSONObject user, long itemId) throws Exception {
		for (int i = 0; i < favorites.length(); i++)
			if (favorites.getJSONObject(i).getLong("uid") == user.getLong("uid") && favorites.getJSONObject(i).getLong("itemId") == itemId)
				return i;
		return -1;
	}

	/** The cart add's refusal of a product that has SKUs when sku is none of them, else null; buying one refuses the same. */
	static String skuRefusal(JSONObject product, JSONObject sku) {
		return product.has("skus") && sku == null ? "请选择商品规格" : null;
	}

	private static int cartCount(StandInServer s, JSONObject user) throws Exception {
		int count = 0;
		JSONArray cart = CartEndpoints.lines(s, user);
		for (int i = 0; i < cart.length(); i++)
			count += cart.getJSONObject(i).getInt("count");
		return count;
	}

	private static boolean contains(JSONArray array, String value) throws Exception {
		for (int i = 0; i < array.length(); i++)
			if (array.getString(i).equals(value))
				return true;
		return false;
	}

	static long number(Map<String, String> query, String name, long fallback) {
		try {
			return Long.parseLong(query.get(name).trim());
		} catch (Exception e) {
			return fallback;
		}
	}

	private static String text(Map<String, String> query, String name) {
		return query.get(name) == null ? "" : query.get(name);
	}
}
