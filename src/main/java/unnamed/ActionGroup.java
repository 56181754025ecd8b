/*
 * Builds the group from a reply node: the title, then one ActionItem for each entry of "actions".
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** A titled group of ActionItems, such as the home's menu. */
public class ActionGroup implements Serializable {
	public String title = "";
	/**
	 * A raw list whose entries are ActionItem objects, so readers cast them.
	 */
	public ArrayList actions = new ArrayList();

	public ActionGroup(HttpHelper node) {
		title = node.getString("title");
		for (HttpHelper action : node.getList("actions"))
			actions.add(new ActionItem(action));
	}
}
