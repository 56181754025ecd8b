/*
 * Parses one page of comments: the status, the paging counters and one CommentItem per comments
 * entry.
 */
package unnamed;

import java.util.ArrayList;

/** A page of comments. */
public class CommentListResult {
	public ApiResult status;
	public Paging paging = new Paging();
	public ArrayList comments = new ArrayList();

	public static class Paging {
		public int currentPage;
		public int pageCount;
	}

	public CommentListResult(HttpHelper reply) {
		status = new ApiResult(reply.getChild("StatusInfo"));
		HttpHelper page = reply.getChild("paging");
		// Without a paging child, currentPage and pageCount stay 0; the paging object itself is
		// never null.
		if (page != null) {
			paging.currentPage = page.getInt("currentPage");
			paging.pageCount = page.getInt("pageCount");
		}
		for (HttpHelper comment : reply.getList("comments"))
			comments.add(new CommentItem(comment));
	}
}
