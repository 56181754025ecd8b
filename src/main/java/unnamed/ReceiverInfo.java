package unnamed;

import java.io.Serializable;

/** One receiver address of the user, as the server keeps it. */
public class ReceiverInfo implements Serializable {
	public int id;
	public int cityId;
	public String receiverName = "";
	public String mobileNumber = "";
	public String address = "";
	public String fullAddress = "";

	public ReceiverInfo() {
	}

	public ReceiverInfo(HttpHelper node) {
		id = node.getInt("id");
		cityId = node.getInt("cityId");
		receiverName = node.getString("receiverName");
		mobileNumber = node.getString("mobileNumber");
		address = node.getString("address");
		fullAddress = node.getString("fullAddress");
	}
}
