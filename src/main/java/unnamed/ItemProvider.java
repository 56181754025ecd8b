/*
 * Parses a content reply: the status first, then its text fields, actions and optional detail, but
 * only when a "Content" node exists. Without that node every field keeps its initial value: ""
 * strings, an empty actions list, and a Page whose detail is null.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A content item as ApiClient.loadContentShow reads it: an article (its HTML, title and the
 * actions its links name), a commodity detail (page.detail) or a person detail (detail.content).
 */
public class ItemProvider {
	public ApiResult result;
	public String title = "";
	public ArrayList actions = new ArrayList();
	/** The article's HTML; the address of its original page ("" when none) and its web address. */
	public String content = "";
	public String orgUrl = "";
	public String webUrl = "";
	public Page page = new Page();
	public Detail detail = new Detail();

	public static class Page {
		public DetailResponse detail;
	}

	public static class Detail {
		public String content = "";
	}

	public ItemProvider(HttpHelper reply) {
		result = new ApiResult(reply.getChild("StatusInfo"));
		HttpHelper node = reply.getChild("Content");
		if (node == null)
			return;
		title = node.getString("title");
		content = node.getString("content");
		orgUrl = node.getString("orgUrl");
		webUrl = node.getString("webUrl");
		for (HttpHelper action : node.getList("actions"))
			actions.add(new ActionItem(action));
		// Mirrors the article's HTML, so readers of either field see the same text.
		detail.content = content;
		// page.detail stays null unless the node has a "detail" object.
		if (node.getChild("detail") != null)
			page.detail = new DetailResponse(node.getChild("detail"));
	}
}
