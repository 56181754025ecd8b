/*
 * Parses one friend-feed entry from a reply node. Content is filled only when a content child
 * exists; otherwise it keeps its empty defaults.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** One entry of the friend feed: type 4 is a post with text and pictures, the others an activity with a count. */
public class DynamicItem implements Serializable {
	public int type;
	public String nickname = "";
	public String avatarUrl = "";
	public String time = "";
	public String title = "";
	public Content content = new Content();

	public static class Content implements Serializable {
		/** Null when the entry has none. */
		public String text;
		public ArrayList images = new ArrayList();
		public int count;
	}

	public DynamicItem(HttpHelper node) {
		type = node.getInt("type");
		nickname = node.getString("nickname");
		avatarUrl = node.getString("avatarUrl");
		time = node.getString("time");
		title = node.getString("title");
		HttpHelper body = node.getChild("content");
		if (body != null) {
			// The null default keeps text null when absent, and the adapter then hides the detail
			// line.
			content.text = body.json.optString("text", null);
			content.images = body.getStrings("images");
			content.count = body.getInt("count");
		}
	}
}
