/*
 * TimerTask that toggles the soft keyboard through the activity's input method manager when the
 * timer fires; because it toggles, a keyboard already shown would be hidden instead.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import cn.ralrotra.client3206567.view.WeShopShopHomeView;

import java.util.TimerTask;

public final class ShowKeyboardTask extends TimerTask
{
  private WeShopShopHomeView homeView;

  public ShowKeyboardTask(WeShopShopHomeView homeView)
  {
    this.homeView = homeView;
  }

  public final void run()
  {
    ((InputMethodManager)WeShopShopHomeView.getActivity(this.homeView).getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, 2);
  }
}
