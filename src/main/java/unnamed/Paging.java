package unnamed;

import java.io.Serializable;

/** Where a paged list stands: the page that came and how many there are. */
public class Paging implements Serializable {
	public int currentPage;
	public int pageCount;

	public Paging(HttpHelper node) {
		currentPage = node.getInt("currentPage");
		pageCount = node.getInt("pageCount");
	}
}
