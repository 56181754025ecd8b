/*
 * Copies six fields of one conversation node into public fields in the constructor; values missing
 * from the node take whatever HttpHelper's getters return for them.
 */
package unnamed;

import java.io.Serializable;

/** One conversation: the other user (id, name as title, picture), its last message and the unread count. */
public class MessageSummary implements Serializable {
	public long id;
	public String title = "";
	public String content = "";
	public String time = "";
	public String iconUrl = "";
	public int unreadCount;

	public MessageSummary(HttpHelper node) {
		id = node.getLong("id");
		title = node.getString("title");
		content = node.getString("content");
		time = node.getString("time");
		iconUrl = node.getString("iconUrl");
		unreadCount = node.getInt("unreadCount");
	}
}
