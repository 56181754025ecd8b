/*
 * A serializable record of one action, passed between screens as the "ActionItem" intent extra.
 * The node constructor fills each field from the node key of the same name. The empty constructor
 * keeps the defaults: empty strings, zeros, keepHistory and enabled set to true, and payTypeList
 * null.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One action that the server offers: its type picks what opens it, and its ids and parameter say
 * what it opens.
 */
public class ActionItem implements Serializable {
	public int actionType;
	public String actionParam = "";
	/**
	 * Defaults to true, which also holds when the node lacks the key.
	 */
	public boolean keepHistory = true;
	public int zid;
	public int actionId;
	public String sourceId = "";
	public int moduleId;
	public int itemId;
	public String title = "";
	public String iconUrl = "";
	public String url = "";
	public String server = "";
	public String zidSuffix = "";
	public int uiControl;
	public int cacheTime;
	public int displayMode;
	public boolean applied;
	/** Cleared once the action has been run from a button that runs it only once. */
	public boolean enabled = true;
	public boolean selected;
	public boolean isComment;
	/**
	 * Stays null with the empty constructor; from a node, each pay type is itself an ActionItem,
	 * parsed by this same constructor.
	 */
	public ArrayList payTypeList;

	public ActionItem() {
	}

	public ActionItem(HttpHelper node) {
		actionType = node.getInt("actionType");
		actionParam = node.getString("actionParam");
		// Read through optBoolean with a default of true, so a node without the key keeps history.
		keepHistory = node.json.optBoolean("keepHistory", true);
		zid = node.getInt("zid");
		actionId = node.getInt("actionId");
		sourceId = node.getString("sourceId");
		moduleId = node.getInt("moduleId");
		itemId = node.getInt("itemId");
		title = node.getString("title");
		iconUrl = node.getString("iconUrl");
		url = node.getString("url");
		server = node.getString("server");
		zidSuffix = node.getString("zidSuffix");
		uiControl = node.getInt("uiControl");
		cacheTime = node.getInt("cacheTime");
		displayMode = node.getInt("displayMode");
		payTypeList = new ArrayList();
		// Parsing recurses: a pay type's own payTypeList entries are parsed in turn.
		for (HttpHelper payType : node.getList("payTypeList"))
			payTypeList.add(new ActionItem(payType));
	}
}
