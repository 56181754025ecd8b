/*
 * Holds one shop location read from a reply node field by field; the id and the discount type are
 * read as ints. Being Serializable lets it sit inside ShopListResult's shops list, which is itself
 * Serializable.
 */
package unnamed;

import java.io.Serializable;

/** A shop's location: what the nearby list and the shop's detail page show. Strings are never null. */
public class ShopInfo implements Serializable {
	public int id;
	public String iconUrl;
	public String name;
	public String businessHours;
	public String description;
	public String address;
	public String phone;
	public String detailUrl;
	public String remark;
	/** 1 marks a shop that gives a discount. */
	public int discountType;

	/**
	 * Reads every field from the same node; no field is treated as optional here.
	 */
	public ShopInfo(HttpHelper node) {
		id = node.getInt("id");
		iconUrl = node.getString("iconUrl");
		name = node.getString("name");
		businessHours = node.getString("businessHours");
		description = node.getString("description");
		address = node.getString("address");
		phone = node.getString("phone");
		detailUrl = node.getString("detailUrl");
		remark = node.getString("remark");
		discountType = node.getInt("discountType");
	}
}
