/*
 * Reads the avatar's image URL, and the user id as a long.
 */
package unnamed;

/** A user shown by a picture: the picture's URL and the user's id. */
public class UserAvatar {
	public String imageUrl;
	public long uid;

	public UserAvatar(HttpHelper node) {
		imageUrl = node.getString("imageUrl");
		uid = node.getLong("uid");
	}
}
