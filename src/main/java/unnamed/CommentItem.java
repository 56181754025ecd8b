/*
 * Fills every comment field from one reply node at construction. The pictures field comes from the
 * node's string list.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** One comment: its author, text and pictures, its approvals, and whether the viewer may delete it. */
public class CommentItem implements Serializable {
	/**
	 * commentId is the value that deleting the comment sends to the server.
	 */
	public long commentId;
	/** The comment that starts this one's thread; its own id when it starts one. */
	public long threadId;
	public long uid;
	public String nickname = "";
	public String avatarUrl = "";
	/** 0 not told, 1 male, 2 female. */
	public int gender;
	public String time = "";
	public String content = "";
	public ArrayList pictures;
	public int approvalCount;
	/** Set when the viewer wrote it. */
	public boolean removable;

	public CommentItem(HttpHelper node) {
		commentId = node.getLong("commentId");
		threadId = node.getLong("threadId");
		uid = node.getLong("uid");
		nickname = node.getString("nickname");
		avatarUrl = node.getString("avatarUrl");
		gender = node.getInt("gender");
		time = node.getString("time");
		content = node.getString("content");
		// pictures has no default value, so whatever getStrings returns is what it holds.
		pictures = node.getStrings("pictures");
		approvalCount = node.getInt("approvalCount");
		removable = node.getBoolean("removable");
	}
}
