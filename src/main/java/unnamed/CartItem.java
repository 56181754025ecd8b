/*
 * Holds one cart row parsed from a reply node, with every field read at construction. Spec only
 * wraps the description text, which it takes from the node's spec string.
 */
package unnamed;

import java.io.Serializable;

/**
 * One row of the cart: a line (with a name, its price and count) or the row that ends a group (one
 * shop's goods) with its subtotal, shipping and coupon rows.
 */
public class CartItem implements Serializable {
	/** The line's id on the server. */
	public int id;
	/** Null on a group row. */
	public String name;
	public double price;
	public int count;
	public String title = "";
	public String subtotal = "";
	public String note = "";
	public Spec spec = new Spec();
	public boolean grouped;
	public int groupIndex;
	public int extraFlag;
	public String extra = "";
	public int tagFlag;
	public String tag = "";

	public static class Spec implements Serializable {
		private String description = "";

		public String getDescription() {
			return description;
		}
	}

	public CartItem(HttpHelper node) {
		id = node.getInt("id");
		// Only a missing name key gives null. A present key always goes through getString.
		name = node.json.has("name") ? node.getString("name") : null;
		// optDouble falls back to 0 when the price key is missing, so a row without a price holds
		// 0.0.
		price = node.json.optDouble("price", 0);
		count = node.getInt("count");
		title = node.getString("title");
		subtotal = node.getString("subtotal");
		note = node.getString("note");
		// Spec's description is private but is set here directly, because the enclosing class can
		// reach a nested class's private members.
		spec.description = node.getString("spec");
		grouped = node.getBoolean("grouped");
		groupIndex = node.getInt("groupIndex");
		extraFlag = node.getInt("extraFlag");
		extra = node.getString("extra");
		tagFlag = node.getInt("tagFlag");
		tag = node.getString("tag");
	}
}
