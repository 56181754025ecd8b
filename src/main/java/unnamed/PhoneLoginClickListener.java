/*
 * Links a click on WeShopLoginView to LoginRunnable, which receives this listener and so reaches
 * the login view through its view field.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopLoginView;

public final class PhoneLoginClickListener implements View.OnClickListener {
    /**
     * The onClick parameter shares this name, so the body uses this.view.
     */
    final WeShopLoginView view;

    public PhoneLoginClickListener(WeShopLoginView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        // Hides the keyboard, then starts the login request on a new thread. Inputs are not
        // checked here.
        WeShopLoginView.getInputMethodManager(this.view).hideSoftInputFromWindow(WeShopLoginView.getCodeEdit(this.view).getWindowToken(), 0);
        new Thread(new LoginRunnable(this)).start();
    }

}
