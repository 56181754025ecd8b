/*
 * Reads a link's action from its action child as an ActionItem.
 */
package unnamed;

/** A link of a product's shop block; its action's title is its label. */
public class ShopLink {
	public ActionItem action;

	public ShopLink(HttpHelper node) {
		action = new ActionItem(node.getChild("action"));
	}
}
