/*
 * Runs a shop search when the keyboard's search, next, go or done action fires: it hides the
 * keyboard and cursor, stores the typed keyword and restarts the list from page one with it.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.WeShopAroundView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
	
	private WeShopAroundView aroundView;
	
	public SearchEditorActionListener(WeShopAroundView theAroundView) {
		aroundView = theAroundView;
	}
	
	@Override
	public final boolean onEditorAction(TextView textView, int actionID, KeyEvent event) {
		boolean result = false;
		if (actionID == EditorInfo.IME_ACTION_SEARCH || 
				actionID == EditorInfo.IME_ACTION_NEXT || 
				actionID == EditorInfo.IME_ACTION_GO || 
				actionID == EditorInfo.IME_ACTION_DONE) {
			if (aroundView.inputMethodManager.isActive()) {
				aroundView.inputMethodManager.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
				if (WeShopAroundView.getSearchInput(aroundView).getText().toString().equals("")) {
					WeShopAroundView.getSearchInput(aroundView).setHint(R.string.notice_string_search_hint);
					WeShopAroundView.getSearchHintIcon(aroundView).setVisibility(View.VISIBLE);
				}
				WeShopAroundView.getSearchInput(aroundView).setCursorVisible(false);
			}
			WeShopAroundView.setKeyword(aroundView, WeShopAroundView.getSearchInput(aroundView).getText().toString());
			// An empty keyword starts no load, though the action is still consumed; an emptied box
			// is reloaded by SearchTextWatcher instead.
			if (!WeShopAroundView.getKeyword(aroundView).equals("")) {
				WeShopAroundView.setCurrentPage(aroundView, 1);
				WeShopAroundView.getShops(aroundView).clear();
				WeShopAroundView.getShopAdapter(aroundView).notifyDataSetChanged();
				new Thread(WeShopAroundView.getLoadTask(aroundView)).start();
				result = true;
			} else {
				result = true;
			}
		}
		// True tells the editor the action was consumed; other actions return false and keep their
		// default handling.
		return result;
	}

}
