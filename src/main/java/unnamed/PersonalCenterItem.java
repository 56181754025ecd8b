/*
 * Built from a server node: images and title are always read, while price and action are set only
 * when their keys exist and stay null otherwise.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** One entry of a grid or list: its pictures, title, price and the action that opens it. */
public class PersonalCenterItem implements Serializable {
	/**
	 * An untyped list of picture strings; callers cast each element to String.
	 */
	public ArrayList images = new ArrayList();
	public String title = "";
	public Price price;
	public ActionItem action;

	/** A price as the server words it, currency sign included. */
	public static class Price implements Serializable {
		private final String text;

		public Price(String text) {
			this.text = text;
		}

		public String getText() {
			return text;
		}
	}

	public PersonalCenterItem(HttpHelper node) {
		images.addAll(node.getStrings("images"));
		title = node.getString("title");
		if (node.json.has("price"))
			price = new Price(node.getString("price"));
		if (node.getChild("action") != null)
			action = new ActionItem(node.getChild("action"));
	}
}
