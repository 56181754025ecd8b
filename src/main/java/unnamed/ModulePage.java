/*
 * Parses the ModulePage child of a reply into plain fields; the StatusInfo result is read first
 * and always, so it is set even when the page is missing.
 */
package unnamed;

import android.graphics.Color;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A module page of the server: its html for the web view, or, with none, the entries that are
 * built natively on its background; and the entries of its menu bar.
 */
public class ModulePage implements Serializable {
	public ApiResult result;
	public String html = "";
	/** 0 keeps the view's background. */
	public int backgroundColor;
	public String backgroundImage = "";
	public ArrayList actions = new ArrayList();
	public ArrayList menu = new ArrayList();

	public ModulePage(HttpHelper reply) {
		result = new ApiResult(reply.getChild("StatusInfo"));
		HttpHelper page = reply.getChild("ModulePage");
		// A reply without ModulePage leaves every other field at its default, so only result tells
		// what came back.
		if (page == null)
			return;
		html = page.getString("html");
		// An empty string means no color and leaves 0; otherwise Color.parseColor reads forms such
		// as "#RRGGBB" and throws IllegalArgumentException on text it cannot parse.
		if (page.getString("backgroundColor").length() > 0)
			backgroundColor = Color.parseColor(page.getString("backgroundColor"));
		backgroundImage = page.getString("backgroundImage");
		for (HttpHelper action : page.getList("actions"))
			actions.add(new ActionItem(action));
		for (HttpHelper action : page.getList("menu"))
			menu.add(new ActionItem(action));
	}
}
