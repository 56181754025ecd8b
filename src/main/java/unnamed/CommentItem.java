package unnamed;

import java.util.List;

/** One comment: who wrote it, when, its text and pictures, and whether the user may delete it. */
public class CommentItem {
	public long commentId;
	/** The author, whose page the avatar opens and to whom a reply goes. */
	public long userId;
	public String nickName;
	public String avatarUrl;
	public int level;
	public String time;
	public String content;
	public List images;
	public boolean deletable;

	public CommentItem(HttpHelper node) {
		commentId = node.getLong("commentId");
		userId = node.getLong("userId");
		nickName = node.getString("nickName");
		avatarUrl = node.getString("avatarUrl");
		level = node.getInt("level");
		time = node.getString("time");
		content = node.getString("content");
		images = node.getStrings("images");
		deletable = node.getBoolean("deletable");
	}
}
