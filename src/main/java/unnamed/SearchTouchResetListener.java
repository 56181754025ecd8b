/*
 * Touch listener that closes the activity's menu and the drop-down panel on every touch and, when
 * the search box contains only whitespace, collapses it: content width, no focus, editing flag off
 * and soft keyboard hidden. A box that still holds text is left as it is.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.ralrotra.client3206567.view.WeShopShopHomeView;

public final class SearchTouchResetListener implements View.OnTouchListener {
    private WeShopShopHomeView homeView;

    public SearchTouchResetListener(WeShopShopHomeView homeView) {
        this.homeView = homeView;
    }

    public final boolean onTouch(View view, MotionEvent event) {
        WeShopShopHomeView.getActivity(this.homeView).closeMenu();
        WeShopShopHomeView.getDropDownPanel(this.homeView).close();
        if ("".equals(WeShopShopHomeView.getSearchEditText(this.homeView).getText().toString().trim())) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) WeShopShopHomeView.getSearchEditText(this.homeView).getLayoutParams();
            // -2 is LayoutParams.WRAP_CONTENT, so the width no longer follows the size used while
            // editing.
            layoutParams.width = -2;
            WeShopShopHomeView.getSearchEditText(this.homeView).setLayoutParams(layoutParams);
            WeShopShopHomeView.getSearchEditText(this.homeView).setFocusable(false);
            WeShopShopHomeView.setEditing(this.homeView, false);
            InputMethodManager inputMethodManager = (InputMethodManager) WeShopShopHomeView.getActivity(this.homeView).getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(WeShopShopHomeView.getSearchEditText(this.homeView).getWindowToken(), 2);
        }
        // False is returned, so the event is not consumed and the touched view processes it as
        // well.
        return false;
    }
}
