/*
 * Parses a place card reply. Without a "card" node only result is set and the other fields stay
 * null; with one, missing keys read as "".
 */
package unnamed;

/** A place's card: name, address, description, phone and image. */
public class MapCardInfo {
	public ApiResult result;
	public String name;
	public String address;
	public String description;
	public String phone;
	public String imageUrl;

	public MapCardInfo(HttpHelper node) {
		result = new ApiResult(node.getChild("StatusInfo"));
		HttpHelper card = node.getChild("card");
		if (card == null)
			return;
		name = card.getString("name");
		address = card.getString("address");
		description = card.getString("description");
		phone = card.getString("phone");
		imageUrl = card.getString("imageUrl");
	}
}
