/*
 * Builds a user-centre module from a node: its title and, when there is a content child, one
 * PersonalCenterItem per items entry.
 */
package unnamed;

import java.util.ArrayList;

/** A button of the user centre; its first entry's action is what it opens. */
public class CenterModule {
	public String title = "";
	public Content content = new Content();

	public static class Content {
		public ArrayList items = new ArrayList();
	}

	public CenterModule(HttpHelper node) {
		title = node.getString("title");
		HttpHelper body = node.getChild("content");
		// Without a content child, items stays an empty list rather than null.
		if (body != null)
			for (HttpHelper item : body.getList("items"))
				content.items.add(new PersonalCenterItem(item));
	}
}
