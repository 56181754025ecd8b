/*
 * Reacts to a touch passed through the TouchListener interface by closing the activity's menu and,
 * when the search box holds only whitespace, returning the box to its resting state: it shrinks to
 * its content width, stops taking focus, the home view leaves editing mode and the soft keyboard
 * is hidden. A box with any text keeps its width, focus and keyboard.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.ralrotra.client3206567.view.WeShopShopHomeView;

public final class SearchTouchEventHandler
    implements TouchListener
{
  private WeShopShopHomeView homeView;

  public SearchTouchEventHandler(WeShopShopHomeView homeView)
  {
    this.homeView = homeView;
  }

  @Override
  public final void onTouch(MotionEvent event)
  {
    WeShopShopHomeView.getActivity(this.homeView).closeMenu();
    if ("".equals(WeShopShopHomeView.getSearchEditText(this.homeView).getText().toString().trim()))
    {
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)WeShopShopHomeView.getSearchEditText(this.homeView).getLayoutParams();
      // -2 is LayoutParams.WRAP_CONTENT, so the box narrows to fit its hint or text instead of a
      // width set while editing.
      layoutParams.width = -2;
      WeShopShopHomeView.getSearchEditText(this.homeView).setLayoutParams(layoutParams);
      WeShopShopHomeView.getSearchEditText(this.homeView).setFocusable(false);
      WeShopShopHomeView.setEditing(this.homeView, false);
      InputMethodManager inputMethodManager = (InputMethodManager)WeShopShopHomeView.getActivity(this.homeView).getSystemService(Context.INPUT_METHOD_SERVICE);
      // The search box's window token picks the window whose soft keyboard is hidden.
      inputMethodManager.hideSoftInputFromWindow(WeShopShopHomeView.getSearchEditText(this.homeView).getWindowToken(), 2);
    }
  }
}
