package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** An entry that a page lists: its title and pictures, and the action that it opens. */
public class PersonalCenterItem implements Serializable {
	public String title = "";
	public ArrayList images;
	public ActionItem action;

	public PersonalCenterItem(HttpHelper node) {
		title = node.getString("title");
		images = node.getStrings("images");
		HttpHelper actionNode = node.getChild("action");
		action = actionNode == null ? new ActionItem() : new ActionItem(actionNode);
	}
}
