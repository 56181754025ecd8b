package unnamed;

/** The reply to a query action: its status, the tag it set and the action that undoes it. */
public class QueryResult {
	public ApiResult status;
	public String tag;
	public ActionItem item;

	public QueryResult(HttpHelper reply) {
		status = new ApiResult(reply.getChild("StatusInfo"));
		if (reply.json.has("tag"))
			tag = reply.getString("tag");
		if (reply.getChild("item") != null)
			item = new ActionItem(reply.getChild("item"));
	}
}
