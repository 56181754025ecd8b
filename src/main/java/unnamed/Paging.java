/*
 * Copies two counters from a server node, each starting at 1.
 */
package unnamed;

import java.io.Serializable;

/** Where a paged list stands: the page a reply holds and how many there are. */
public class Paging implements Serializable {
	public int currentPage = 1;
	public int pageCount = 1;

	public Paging(HttpHelper node) {
		// With no node, both stay 1: one page, the first.
		if (node == null)
			return;
		currentPage = node.getInt("currentPage");
		pageCount = node.getInt("pageCount");
	}
}
