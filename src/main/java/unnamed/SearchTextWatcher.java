/*
 * Reloads the unfiltered shop list whenever the search text becomes empty, resetting the keyword,
 * the page and the rows; other edits do nothing, as a search runs only from the keyboard action.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client3206567.view.WeShopAroundView;

public final class SearchTextWatcher implements TextWatcher {

	private WeShopAroundView aroundView;
	
	public SearchTextWatcher(WeShopAroundView theAroundView) {
		aroundView = theAroundView;
	}
	
	@Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
	
	@Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on every change that leaves zero characters, e.g. deleting the last letter of a
        // keyword.
        if (s.length() <= 0) {
        	WeShopAroundView.setKeyword(aroundView, "");
        	WeShopAroundView.setCurrentPage(aroundView, 1);
			WeShopAroundView.getShops(aroundView).clear();
			WeShopAroundView.getShopAdapter(aroundView).notifyDataSetChanged();
			new Thread(WeShopAroundView.getLoadTask(aroundView)).start();
        }
    }
	
    @Override
    public final void afterTextChanged(Editable s) {
    }
    
}
