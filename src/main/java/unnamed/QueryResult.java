/*
 * Only StatusInfo is always read; data, tag and item stay null when the reply lacks them.
 */
package unnamed;

/** The reply to a small request: its status, the value it returns, the tag it set and the action that undoes it. */
public class QueryResult {
	public ApiResult status;
	public String data;
	public String tag;
	public ActionItem item;

	public QueryResult(HttpHelper reply) {
		status = new ApiResult(reply.getChild("StatusInfo"));
		// The null fallback keeps a missing data key as null rather than an empty string.
		data = reply.json.optString("data", null);
		if (reply.json.has("tag"))
			tag = reply.getString("tag");
		if (reply.getChild("item") != null)
			item = new ActionItem(reply.getChild("item"));
	}
}
