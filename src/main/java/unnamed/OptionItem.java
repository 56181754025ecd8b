/*
 * Holds one option row's label and type code; the adapter uses the type as the item id and to
 * choose the row's click listener.
 */
package unnamed;

import cn.ralrotra.client3206567.OptionListActivity;

public final class OptionItem {
	public OptionItem(OptionListActivity optionListActivity, String title,int type) {
		text = title;
		this.type = type;
	}

	String text = "";
	int type = 0;
}
