/*
 * Parses raw reply bytes into a status and one Item per entry of items, each pairing a shipping
 * type with its FreightFee.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The cart's freight to a receiver's city, one fee per shipping type. */
public class FreightResponse {
	public ApiResult status;
	public List<Item> items = new ArrayList<Item>();

	public static class Item {
		public int type;
		public FreightFee fee;
	}

	public FreightResponse(byte[] data) throws Exception {
		HttpHelper node = new HttpHelper(data);
		status = new ApiResult(node.getChild("StatusInfo"));
		for (HttpHelper entry : node.getList("items")) {
			Item item = new Item();
			item.type = entry.getInt("type");
			// Every entry needs a fee child, since FreightFee reads it directly.
			item.fee = new FreightFee(entry.getChild("fee"));
			items.add(item);
		}
	}
}
