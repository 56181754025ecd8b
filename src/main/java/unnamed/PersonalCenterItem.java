package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** A goods cell: its images, title and price, and the action that a tap opens. */
public class PersonalCenterItem implements Serializable {
	public ArrayList images = new ArrayList();
	public String title;
	/** Null when the item shows no price. */
	public Price price;
	public ActionItem action;

	public PersonalCenterItem(HttpHelper node) {
		org.json.JSONArray array = node.json.optJSONArray("images");
		for (int i = 0; array != null && i < array.length(); i++)
			images.add(array.optString(i));
		if (images.isEmpty())
			images.add("");
		title = node.getString("title");
		if (node.getChild("price") != null)
			price = new Price(node.getChild("price"));
		action = node.getChild("action") == null ? new ActionItem() : new ActionItem(node.getChild("action"));
	}

	/** A price and its currency symbol. */
	public static class Price implements Serializable {
		public String symbol;
		public String value;

		public Price(HttpHelper node) {
			symbol = node.getString("symbol");
			value = node.getString("value");
		}

		public String getText() {
			return symbol + value;
		}
	}
}
