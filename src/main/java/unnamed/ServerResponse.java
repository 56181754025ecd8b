/*
 * Parses raw reply bytes through HttpHelper, letting its exceptions through; message stays null
 * when the reply has no message child.
 */
package unnamed;

/** The reply to a sent message: the status, and the message as the server keeps it. */
public class ServerResponse {
	public ApiResult status;
	public HistoryMessage message;

	public ServerResponse(byte[] data) throws Exception {
		HttpHelper node = new HttpHelper(data);
		status = new ApiResult(node.getChild("StatusInfo"));
		if (node.getChild("message") != null)
			message = new HistoryMessage(node.getChild("message"));
	}
}
