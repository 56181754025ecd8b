/*
 * Parses a user's home page reply into one object: the status, the account fields, the follow flag
 * and counts, the banner strings, and the entries as PersonalCenterItem objects. resultData is not
 * filled here.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** A user's home page: who they are, their follow counts, and the entries they show. */
public class HomePageResult implements Serializable {
	public ApiResult status;
	/**
	 * Starts as an Account whose fields are all "", so a reply with no "account" node still leaves
	 * non-null strings.
	 */
	public Account account = new Account();
	/** Set when the viewer follows them. */
	public boolean followed;
	/** How many follow them. */
	public int fansCount;
	/** How many they follow. */
	public int followCount;
	/** What the last follow returned. */
	public String resultData;
	public ArrayList banners;
	public ArrayList items = new ArrayList();

	public static class Account implements Serializable {
		public String userId = "";
		public String nickname = "";
		public String avatarUrl = "";
		public String intro = "";
	}

	public HomePageResult(HttpHelper reply) {
		status = new ApiResult(reply.getChild("StatusInfo"));
		HttpHelper user = reply.getChild("account");
		if (user != null) {
			account.userId = user.getString("userId");
			account.nickname = user.getString("nickname");
			account.avatarUrl = user.getString("avatarUrl");
			account.intro = user.getString("intro");
		}
		// Missing keys give false and 0 through HttpHelper's defaults. banners and items come out
		// as empty lists, never null.
		followed = reply.getBoolean("followed");
		fansCount = reply.getInt("fansCount");
		followCount = reply.getInt("followCount");
		banners = reply.getStrings("banners");
		for (HttpHelper item : reply.getList("items"))
			items.add(new PersonalCenterItem(item));
	}
}
