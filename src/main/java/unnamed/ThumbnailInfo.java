/*
 * Reads a thumbnail's image URL, its title and its optional action from one node.
 */
package unnamed;

/** One picture of a commodity's thumbnails strip, and the action a tap on it opens (may be null). */
public class ThumbnailInfo {
	public String imageUrl;
	public String title;
	public ActionItem action;

	public ThumbnailInfo(HttpHelper node) {
		imageUrl = node.getString("imageUrl");
		title = node.getString("title");
		// ThumbnailClickListener checks action for null before it opens it.
		action = node.getChild("action") == null ? null : new ActionItem(node.getChild("action"));
	}
}
