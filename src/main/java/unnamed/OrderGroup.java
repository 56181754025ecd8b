/*
 * Parses one order of the list from a node into plain fields, wrapping the state text in Subtitle
 * and turning the items and actions lists into OrderItem and ActionItem objects.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** One order in the order list: its shop, its goods and the actions its row offers. */
public class OrderGroup implements Serializable {
	/** How many pieces the order holds. */
	public int count;
	public String title = "";
	public String shopName = "";
	public long sellerId;
	public Subtitle subtitle = new Subtitle();
	public ArrayList<OrderItem> items = new ArrayList<OrderItem>();
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();

	/** The order's state line, e.g. "已发货". */
	public static class Subtitle implements Serializable {
		public String text = "";

		public String getText() {
			return text;
		}
	}

	/**
	 * Fills every field from one node; items and actions start empty and gain one element per
	 * node, in reply order.
	 */
	public OrderGroup(HttpHelper node) {
		count = node.getInt("count");
		title = node.getString("title");
		shopName = node.getString("shopName");
		sellerId = node.getLong("sellerId");
		// The subtitle arrives as a plain string but is kept inside a Subtitle, read back through
		// getText.
		subtitle.text = node.getString("subtitle");
		for (HttpHelper item : node.getList("items"))
			items.add(new OrderItem(item));
		for (HttpHelper action : node.getList("actions"))
			actions.add(new ActionItem(action));
	}
}
