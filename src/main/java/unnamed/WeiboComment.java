/*
 * Reads a comment's nickname, time and content strings from one reply node.
 */
package unnamed;

/** One comment or repost of a post. */
public class WeiboComment {
	public String nickname;
	public String time;
	public String content;

	public WeiboComment(HttpHelper node) {
		nickname = node.getString("nickname");
		time = node.getString("time");
		content = node.getString("content");
	}
}
