/*
 * Runs a keyword search from the shop home's search field when the keyboard's search key is
 * pressed. It works only through the view's static accessors. It resets the view's search state,
 * hides the keyboard, and starts searchItems with the category id and the typed keyword. It then
 * clears the field and collapses it.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3206567.view.WeShopShopHomeView;

public final class ShopHomeSearchEditorActionListener implements TextView.OnEditorActionListener {
    private WeShopShopHomeView homeView;

    public ShopHomeSearchEditorActionListener(WeShopShopHomeView homeView) {
        this.homeView = homeView;
    }

    /**
     * Any other action id falls through untouched, so only the search key starts a query.
     */
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // 3 is the IME "search" action
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            // Marks the search as new. The results updater clears this flag once it refreshes an
            // existing adapter.
            WeShopShopHomeView.setNewSearch(this.homeView, true);
            WeShopShopHomeView.setEditing(this.homeView, false);
            // The activity supplies the input method service, and the search field's window token
            // tells it which keyboard to hide.
            InputMethodManager inputMethodManager = (InputMethodManager) WeShopShopHomeView.getActivity(this.homeView).getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 2 is HIDE_NOT_ALWAYS.
            inputMethodManager.hideSoftInputFromWindow(WeShopShopHomeView.getSearchEditText(this.homeView).getWindowToken(), 2);
            // A keyword search always resets to the first category index.
            WeShopShopHomeView.setCategoryIndex(this.homeView, 0);
            if (!WeShopShopHomeView.getSearchEditText(this.homeView).getText().equals("")) {
                // The typed text, copied into a String, becomes the keyword handed to searchItems.
                WeShopShopHomeView.setKeyword(this.homeView, WeShopShopHomeView.getSearchEditText(this.homeView).getText().toString());
            } else {
                WeShopShopHomeView.setKeyword(this.homeView, "");
            }
            // The tag is always empty here. The keyword field is cleared right after this call, so
            // searchItems has to use its argument.
            this.homeView.searchItems(WeShopShopHomeView.getCategoryId(this.homeView), "", WeShopShopHomeView.getKeyword(this.homeView));
            WeShopShopHomeView.setKeyword(this.homeView, "");
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) WeShopShopHomeView.getSearchEditText(this.homeView).getLayoutParams();
            // -2 is WRAP_CONTENT, so the field shrinks back once its text is cleared.
            layoutParams.width = -2;
            // The field is emptied only after searchItems has the keyword, and the new width is
            // applied once the text is gone.
            WeShopShopHomeView.getSearchEditText(this.homeView).setText("");
            WeShopShopHomeView.getSearchEditText(this.homeView).setLayoutParams(layoutParams);
            // This leaves the field unfocusable until other code makes it focusable again.
            WeShopShopHomeView.getSearchEditText(this.homeView).setFocusable(false);
        }
        // Returning false lets the editor's default action handling run too.
        return false;
    }
}
