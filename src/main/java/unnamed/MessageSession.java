/*
 * Built from one server reply node; StatusInfo, params and the products list are always read,
 * while the contact child is optional.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** A chat with one user: who it is (contact), the products its messages show, and the query that sends to them. */
public class MessageSession implements Serializable {
	public ApiResult status;
	public String params = "";
	public MessageSummary contact;
	public ArrayList products = new ArrayList();

	public MessageSession(HttpHelper node) {
		status = new ApiResult(node.getChild("StatusInfo"));
		params = node.getString("params");
		// Without a contact child, contact stays null, so readers must check it before use.
		if (node.getChild("contact") != null)
			contact = new MessageSummary(node.getChild("contact"));
		for (HttpHelper product : node.getList("products"))
			products.add(new ProductInfo(product));
	}
}
