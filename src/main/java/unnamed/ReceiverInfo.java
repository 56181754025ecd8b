/*
 * A plain record filled key by key from a server node; the empty constructor leaves ids at 0,
 * strings empty and isDefault false. Being Serializable lets ShopCartListInfo, which holds one, be
 * serialized too.
 */
package unnamed;

import java.io.Serializable;

/** One receiver address of the user: its region, the address and who receives there. */
public class ReceiverInfo implements Serializable {
	/**
	 * 0 when built with the empty constructor.
	 */
	public int id;
	public int provinceId;
	public int cityId;
	public int districtId;
	/** The region names, as the server gives them. */
	public String province = "";
	public String city = "";
	public String district = "";
	public String address = "";
	public String receiverName = "";
	public String mobileNumber = "";
	public String postCode = "";
	/** The region names and the address, joined with spaces. */
	public String fullAddress = "";
	/**
	 * A landline split into area code, number and extension, apart from mobileNumber.
	 */
	public String areaCode = "";
	public String phoneNumber = "";
	public String phoneExt = "";
	public boolean isDefault;

	public ReceiverInfo() {
	}

	public ReceiverInfo(HttpHelper node) {
		id = node.getInt("id");
		provinceId = node.getInt("provinceId");
		cityId = node.getInt("cityId");
		districtId = node.getInt("districtId");
		province = node.getString("province");
		city = node.getString("city");
		district = node.getString("district");
		address = node.getString("address");
		receiverName = node.getString("receiverName");
		mobileNumber = node.getString("mobileNumber");
		postCode = node.getString("postCode");
		fullAddress = node.getString("fullAddress");
		areaCode = node.getString("areaCode");
		phoneNumber = node.getString("phoneNumber");
		phoneExt = node.getString("phoneExt");
		isDefault = node.getBoolean("isDefault");
	}
}
