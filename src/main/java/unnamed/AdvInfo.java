/*
 * Reads iconUrl, clickMode and showTime from the node, and adds one ActionItem for each entry of
 * its actions.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** The advert icon shown over a web-mode page: its image, the actions a tap opens and how long it stays. */
public class AdvInfo implements Serializable {
	public String iconUrl = "";
	/** 0: a tap on the icon opens its first action. */
	public int clickMode;
	/** Seconds the icon stays before it fades out. */
	public int showTime;
	/**
	 * A raw list of ActionItem objects; clickMode 0 opens the first of them.
	 */
	public ArrayList actions = new ArrayList();

	public AdvInfo(HttpHelper node) {
		iconUrl = node.getString("iconUrl");
		clickMode = node.getInt("clickMode");
		showTime = node.getInt("showTime");
		for (HttpHelper action : node.getList("actions"))
			actions.add(new ActionItem(action));
	}
}
