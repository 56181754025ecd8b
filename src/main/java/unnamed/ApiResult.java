/*
 * Reads a reply's status node into public fields, with one ActionItem for each entry of its
 * "actions" list.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply's "StatusInfo": whether the call succeeded, the server's message, and the actions it
 * offers on a failure.
 */
public class ApiResult implements Serializable {
	public boolean success;
	public String message = "";
	/**
	 * Starts empty, so a failure with no actions, and the no-argument constructor, still leave a
	 * list to iterate.
	 */
	public ArrayList actions = new ArrayList();
	/** Set when the failure offers no retry after its actions. */
	public boolean noRetry;

	public ApiResult() {
	}

	public ApiResult(HttpHelper node) {
		success = node.getBoolean("success");
		message = node.getString("message");
		noRetry = node.getBoolean("noRetry");
		for (HttpHelper action : node.getList("actions"))
			actions.add(new ActionItem(action));
	}
}
