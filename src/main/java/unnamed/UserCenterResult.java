/*
 * Parses the user centre reply step by step; each missing part stops the parse there and leaves
 * its own field null.
 */
package unnamed;

import java.util.ArrayList;

/** The logged-in user's centre: name, avatar and the group of module buttons. */
public class UserCenterResult {
	public ApiResult status;
	public Info centerInfo;

	public static class Info {
		public String nickname = "";
		public String avatarUrl = "";
		public Group group;
	}

	public static class Group {
		public String title = "";
		public ArrayList items = new ArrayList();
	}

	public UserCenterResult(HttpHelper reply) {
		status = new ApiResult(reply.getChild("StatusInfo"));
		HttpHelper info = reply.getChild("centerInfo");
		// Without centerInfo, only status is set and centerInfo stays null.
		if (info == null)
			return;
		centerInfo = new Info();
		centerInfo.nickname = info.getString("nickname");
		centerInfo.avatarUrl = info.getString("avatarUrl");
		HttpHelper group = info.getChild("group");
		// A missing group leaves group null while the nickname and avatar are still set; each
		// group item becomes a CenterModule.
		if (group != null) {
			centerInfo.group = new Group();
			centerInfo.group.title = group.getString("title");
			for (HttpHelper module : group.getList("items"))
				centerInfo.group.items.add(new CenterModule(module));
		}
	}
}
