/*
 * Reads the update check reply's status, along with its time, description and download URL
 * strings, from one node.
 */
package unnamed;

/** The reply of /utility/Update: success when a newer version is out, with its time, notes and download. */
final class UpdateInfo {
	ApiResult status;
	String updateTime;
	String description;
	String downloadUrl;

	UpdateInfo(HttpHelper response) {
		status = new ApiResult(response.getChild("StatusInfo"));
		updateTime = response.getString("updateTime");
		description = response.getString("description");
		downloadUrl = response.getString("downloadUrl");
	}
}
