/*
 * Parses a submit reply from raw bytes; a failed parse throws from the constructor, so no
 * half-built response is returned.
 */
package unnamed;

import java.util.ArrayList;

/** The reply to a cart submit: the orders made (their ids) and whether and how they are paid. */
public class SubmitResponse {
	public ApiResult status;
	public boolean needPayment;
	/**
	 * All the created order ids arrive together as one string, kept exactly as the server sent it.
	 */
	public String tids;
	public ArrayList<ActionItem> payTypeList = new ArrayList<ActionItem>();

	public SubmitResponse(byte[] data) throws Exception {
		HttpHelper node = new HttpHelper(data);
		status = new ApiResult(node.getChild("StatusInfo"));
		needPayment = node.getBoolean("needPayment");
		tids = node.getString("tids");
		for (HttpHelper type : node.getList("payTypeList"))
			payTypeList.add(new ActionItem(type));
	}
}
