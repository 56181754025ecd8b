package unnamed;

/** The reply to a small request: its status and the value that it returns. */
public class QueryResult {
	public ApiResult status;
	public String data;

	public QueryResult(HttpHelper reply) {
		status = new ApiResult(reply.getChild("StatusInfo"));
		data = reply.json.optString("data", null);
	}
}
