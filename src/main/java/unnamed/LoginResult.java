/*
 * Parses a login reply; a missing loginString reads as "", never null.
 */
package unnamed;

/** The reply of a login: its status and the login string that later requests carry. */
public class LoginResult {
	public ApiResult status;
	public String loginString;

	public LoginResult(HttpHelper node) {
		status = new ApiResult(node.getChild("StatusInfo"));
		loginString = node.getString("loginString");
	}
}
