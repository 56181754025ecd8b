/*
 * Holds the name view of one area row; its constructor ignores its argument.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3206567.view.WeShopAroundView;

public final class AreaViewHolder {
	
	TextView nameText;
	
	public AreaViewHolder(WeShopAroundView theAroundView) {
		
	}
	
}
