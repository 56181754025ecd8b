/*
 * Parses an order detail reply into two lists and two small holders; items and actions keep reply
 * order, and the StatusInfo result is read first.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** One order in full: its lines, the summary's header and footer, and the actions it offers. */
public class OrderDetailData implements Serializable {
	public ApiResult result;
	public ArrayList<OrderItem> items = new ArrayList<OrderItem>();
	/**
	 * Header and footer start with empty strings, so the view can bind them even when the reply
	 * lacks those children.
	 */
	public Header header = new Header();
	public Footer footer = new Footer();
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();

	public static class Header implements Serializable {
		public String title = "";
		public String subtitle = "";
		public String description = "";
	}

	public static class Footer implements Serializable {
		public String label = "";
		public String value = "";
	}

	public OrderDetailData(HttpHelper node) {
		result = new ApiResult(node.getChild("StatusInfo"));
		for (HttpHelper item : node.getList("items"))
			items.add(new OrderItem(item));
		// The same variable serves header then footer; each part's strings are copied only when
		// its child is present.
		HttpHelper part = node.getChild("header");
		if (part != null) {
			header.title = part.getString("title");
			header.subtitle = part.getString("subtitle");
			header.description = part.getString("description");
		}
		part = node.getChild("footer");
		if (part != null) {
			footer.label = part.getString("label");
			footer.value = part.getString("value");
		}
		for (HttpHelper action : node.getList("actions"))
			actions.add(new ActionItem(action));
	}
}
