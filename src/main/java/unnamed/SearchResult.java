package unnamed;

/** The reply to posting a comment on a product: its status and the comment as posted. */
public class SearchResult {
	public ApiResult status;
	public CommentItem comment;

	public SearchResult(HttpHelper reply) {
		status = new ApiResult(reply.getChild("StatusInfo"));
		if (reply.getChild("comment") != null)
			comment = new CommentItem(reply.getChild("comment"));
	}
}
