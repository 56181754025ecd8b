/*
 * Reads only the status part of a comment reply.
 */
package unnamed;

/** The reply to a posted comment. */
public class CommentResult {
	public ApiResult status;

	public CommentResult(HttpHelper node) {
		status = new ApiResult(node.getChild("StatusInfo"));
	}
}
