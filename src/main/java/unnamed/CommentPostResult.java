/*
 * Reads the status, and the comment only when a comment child exists; otherwise comment stays
 * null.
 */
package unnamed;

/** The reply to a posted comment: the comment as the server keeps it. */
public class CommentPostResult {
	public ApiResult status;
	public CommentItem comment;

	public CommentPostResult(HttpHelper reply) {
		status = new ApiResult(reply.getChild("StatusInfo"));
		HttpHelper node = reply.getChild("comment");
		if (node != null)
			comment = new CommentItem(node);
	}
}
