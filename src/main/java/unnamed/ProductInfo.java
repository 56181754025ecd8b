/*
 * Filled from a server node with every field read unconditionally; the price text is wrapped in
 * PersonalCenterItem.Price as given.
 */
package unnamed;

import java.io.Serializable;

/** A product that a chat's messages show: its picture, name and price. */
public class ProductInfo implements Serializable {
	public long id;
	public String imageUrl = "";
	public String name = "";
	public PersonalCenterItem.Price price;

	public ProductInfo(HttpHelper node) {
		id = node.getLong("id");
		imageUrl = node.getString("imageUrl");
		name = node.getString("name");
		price = new PersonalCenterItem.Price(node.getString("price"));
	}
}
