/*
 * Builds the status from the StatusInfo child. Only when a Weibo child exists does it go on to
 * read the post's text fields, turn each entry of its comments list into a WeiboComment, and read
 * the next marker and the current page.
 */
package unnamed;

import java.util.ArrayList;

/** A post (author, time, text) with one page of its comments or reposts, as getWeiboDetail reads it. */
public class WeiboDetailResult {
	public ApiResult status;
	public Detail detail = new Detail();
	public Page page = new Page();

	public static class Detail {
		public String author = "";
		public String time = "";
		public String content = "";
		public Comments comments = new Comments();
	}

	public static class Comments {
		public ArrayList items = new ArrayList();
		/** The next page's marker; null on the last page. */
		public String next;
	}

	public static class Page {
		public int currentPage;
	}

	public WeiboDetailResult(HttpHelper reply) {
		status = new ApiResult(reply.getChild("StatusInfo"));
		HttpHelper weibo = reply.getChild("Weibo");
		// With no Weibo child only status is set. The detail keeps its empty strings and empty
		// list, next stays null, and currentPage stays 0.
		if (weibo == null)
			return;
		detail.author = weibo.getString("author");
		detail.time = weibo.getString("time");
		detail.content = weibo.getString("content");
		for (HttpHelper comment : weibo.getList("comments"))
			detail.comments.items.add(new WeiboComment(comment));
		// Passing null as the fallback leaves next null when the key is absent, which is how the
		// last page is marked.
		detail.comments.next = weibo.json.optString("next", null);
		page.currentPage = weibo.getInt("currentPage");
	}
}
