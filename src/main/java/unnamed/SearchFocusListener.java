/*
 * On a tap on the search box, shows the cursor and removes the hint and its icon, with GONE
 * freeing the icon's space; scrolling or a search action with empty text brings them back.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopAroundView;

public final class SearchFocusListener implements View.OnClickListener {
	
	private WeShopAroundView aroundView;
	
	public SearchFocusListener(WeShopAroundView theAroundView) {
		aroundView = theAroundView;
	}
	
	@Override
   public final void onClick(View view) {
       WeShopAroundView.getSearchInput(aroundView).setCursorVisible(true);
       WeShopAroundView.getSearchInput(aroundView).setHint(null);
       WeShopAroundView.getSearchHintIcon(aroundView).setVisibility(View.GONE);
   }

}
