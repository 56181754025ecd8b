/*
 * Parses an order's tracking reply: the status, the events under "items" into data, and each
 * "parcels" node as an ActionItem. Missing arrays leave both lists empty, never null.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** The parcels of an order, each an action that loads its events, and the events of the chosen one. */
public class LogisticResult implements Serializable {
	public ApiResult result;
	public Data data = new Data();
	public ArrayList<ActionItem> parcels = new ArrayList<ActionItem>();

	/** The events of one parcel, the latest first. */
	public static class Data implements Serializable {
		public ArrayList<LogisticItem> items = new ArrayList<LogisticItem>();
	}

	public LogisticResult(HttpHelper node) {
		result = new ApiResult(node.getChild("StatusInfo"));
		for (HttpHelper item : node.getList("items"))
			data.items.add(new LogisticItem(item.getString("time"), item.getString("description")));
		for (HttpHelper parcel : node.getList("parcels"))
			parcels.add(new ActionItem(parcel));
	}
}
