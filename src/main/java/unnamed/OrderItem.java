/*
 * Parses one order line from a node; scalar fields are read directly, the price is kept inside a
 * Price holder, and the actions list and the optional action child become ActionItem objects.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** One line of an order: a product bought, or (without productId) the order's summary. */
public class OrderItem implements Serializable {
	public long orderId;
	public long itemId;
	/** Null for the summary entry of an order's detail. */
	public String productId;
	public String name = "";
	public String description = "";
	public String label = "";
	public String imageUrl = "";
	public Price price = new Price();
	public int quantity;
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
	/** The product's page; null when the line names none. */
	public ActionItem action;

	/** An amount of money as the server gives it. */
	public static class Price implements Serializable {
		public String amount = "";

		public String getDisplayText() {
			return "¥" + amount;
		}
	}

	public OrderItem(HttpHelper node) {
		orderId = node.getLong("orderId");
		itemId = node.getLong("itemId");
		// optString with a null fallback leaves productId null when the key is absent, unlike the
		// getString fields, and that null is what tells a summary line apart.
		productId = node.json.optString("productId", null);
		name = node.getString("name");
		description = node.getString("description");
		label = node.getString("label");
		imageUrl = node.getString("imageUrl");
		// The price stays text, so getDisplayText only prefixes the sign without formatting, e.g.
		// "12.50" shows as "¥12.50".
		price.amount = node.getString("price");
		quantity = node.getInt("quantity");
		for (HttpHelper action : node.getList("actions"))
			actions.add(new ActionItem(action));
		// Built only when the child exists.
		if (node.getChild("action") != null)
			action = new ActionItem(node.getChild("action"));
	}
}
