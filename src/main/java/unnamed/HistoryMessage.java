/*
 * Holds one chat message. The no-argument constructor leaves every string as "" and every number
 * as 0.
 */
package unnamed;

import java.io.Serializable;

/** One message of a chat; id 0 is the "load earlier" row. productId, when not 0, names the product it shows. */
public class HistoryMessage implements Serializable {
	public long id;
	/** The sender. */
	public long uid;
	public String time = "";
	public boolean fromMe;
	public String content = "";
	public String avatarUrl = "";
	public long productId;

	public HistoryMessage() {
	}

	/**
	 * Missing keys read as 0, "" or false, since HttpHelper's getters fall back to those values.
	 */
	public HistoryMessage(HttpHelper node) {
		id = node.getLong("id");
		uid = node.getLong("uid");
		time = node.getString("time");
		fromMe = node.getBoolean("fromMe");
		content = node.getString("content");
		avatarUrl = node.getString("avatarUrl");
		productId = node.getLong("productId");
	}
}
