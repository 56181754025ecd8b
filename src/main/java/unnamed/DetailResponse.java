/*
 * Parses a detail-page reply into four sections and a thumbnail list. Each section is read through
 * child, which puts an empty JSON node in place of a missing section. So main, second, third and
 * link are never null, and their strings come from an empty node when the section is absent.
 * Actions and buttons stay null when their child is missing.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A commodity detail page: the main section (pictures, texts, button), the second panel, the third
 * button, the link panel and the thumbnails strip.
 */
public class DetailResponse {
	public Main main;
	public Second second;
	public Third third;
	public Link link;
	public ArrayList thumbnails = new ArrayList();

	public static class Button {
		public boolean visible;
		public boolean disabled;
		public String text;
		public int style;

		/**
		 * Reads all four fields from one node; callers check getChild first, so node is never null
		 * here.
		 */
		Button(HttpHelper node) {
			visible = node.getBoolean("visible");
			disabled = node.getBoolean("disabled");
			text = node.getString("text");
			style = node.getInt("style");
		}
	}

	public static class Main {
		public ActionItem action;
		public String[] pictures;
		public String title, subtitle, description, strikeText, note, extra, remark;
		public Button button;
	}

	public static class Second {
		public ActionItem action;
		public String heading, body, footer;
	}

	public static class Third {
		public ActionItem action;
		public Button button;
	}

	public static class Link {
		public ActionItem action;
		public String label, imageUrl, icon;
	}

	public DetailResponse(HttpHelper node) {
		HttpHelper m = child(node, "main");
		main = new Main();
		main.action = action(m);
		org.json.JSONArray pics = m.json.optJSONArray("pictures");
		// pictures always has at least one slot, so index 0 always exists. With no array or an
		// empty one the length is 1; three pictures give length 3.
		main.pictures = new String[pics == null || pics.length() == 0 ? 1 : pics.length()];
		for (int i = 0; i < main.pictures.length; i++)
			main.pictures[i] = pics == null ? "" : pics.optString(i, "");
		main.title = m.getString("title");
		main.subtitle = m.getString("subtitle");
		main.description = m.getString("description");
		main.strikeText = m.getString("strikeText");
		main.note = m.getString("note");
		main.extra = m.getString("extra");
		main.remark = m.getString("remark");
		main.button = m.getChild("button") == null ? null : new Button(m.getChild("button"));
		HttpHelper s = child(node, "second");
		second = new Second();
		second.action = action(s);
		second.heading = s.getString("heading");
		second.body = s.getString("body");
		second.footer = s.getString("footer");
		HttpHelper t = child(node, "third");
		third = new Third();
		third.action = action(t);
		third.button = t.getChild("button") == null ? null : new Button(t.getChild("button"));
		HttpHelper l = child(node, "link");
		link = new Link();
		link.action = action(l);
		link.label = l.getString("label");
		link.imageUrl = l.getString("imageUrl");
		link.icon = l.getString("icon");
		for (HttpHelper thumb : node.getList("thumbnails"))
			thumbnails.add(new ThumbnailInfo(thumb));
	}

	/** The section under name; an empty one when the page has none. */
	private static HttpHelper child(HttpHelper node, String name) {
		HttpHelper child = node.getChild(name);
		return child == null ? new HttpHelper(new org.json.JSONObject()) : child;
	}

	private static ActionItem action(HttpHelper section) {
		HttpHelper action = section.getChild("action");
		return action == null ? null : new ActionItem(action);
	}
}
