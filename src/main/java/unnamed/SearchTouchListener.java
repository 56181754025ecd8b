/*
 * Touch listener for the shop home screen: each touch closes the activity's menu and the drop-down
 * panel, and when the search box is blank after trimming it resets the box to content width, makes
 * it unfocusable, clears the editing flag and hides the soft keyboard. Text in the box leaves it
 * untouched.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.ralrotra.client3206567.view.WeShopShopHomeView;

public final class SearchTouchListener implements View.OnTouchListener {
    private WeShopShopHomeView homeView;

    public SearchTouchListener(WeShopShopHomeView homeView) {
        this.homeView = homeView;
    }

    public final boolean onTouch(View view, MotionEvent event) {
        WeShopShopHomeView.getActivity(this.homeView).closeMenu();
        WeShopShopHomeView.getDropDownPanel(this.homeView).close();
        if ("".equals(WeShopShopHomeView.getSearchEditText(this.homeView).getText().toString().trim())) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) WeShopShopHomeView.getSearchEditText(this.homeView).getLayoutParams();
            // -2 is LayoutParams.WRAP_CONTENT, so the emptied box goes back to fitting its hint.
            layoutParams.width = -2;
            WeShopShopHomeView.getSearchEditText(this.homeView).setLayoutParams(layoutParams);
            WeShopShopHomeView.getSearchEditText(this.homeView).setFocusable(false);
            WeShopShopHomeView.setEditing(this.homeView, false);
            InputMethodManager inputMethodManager = (InputMethodManager) WeShopShopHomeView.getActivity(this.homeView).getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(WeShopShopHomeView.getSearchEditText(this.homeView).getWindowToken(), 2);
        }
        // Returning false leaves the touch unconsumed, so the touched view still handles the event
        // in its usual way.
        return false;
    }
}
