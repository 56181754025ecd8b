/*
 * Parses an upload reply. A status that is not successful throws with its message before any file
 * is read, so files is filled only on success.
 */
package unnamed;

import java.util.ArrayList;

/** The reply to an upload: the server's ids of the files it stored. An upload it refused throws. */
public class UploadResult {
	public ApiResult status;
	public ArrayList<UploadedFile> files = new ArrayList<UploadedFile>();

	public UploadResult(HttpHelper node) throws Exception {
		status = new ApiResult(node.getChild("StatusInfo"));
		if (!status.success)
			throw new Exception(status.message);
		for (HttpHelper file : node.getList("files"))
			files.add(new UploadedFile(file.getString("id")));
	}
}
