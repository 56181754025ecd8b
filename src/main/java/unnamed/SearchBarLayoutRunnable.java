/*
 * Applies a prepared set of layout parameters to the shop home view's search box when run, so the
 * resize can be queued as a Runnable and applied later.
 */
package unnamed;

import android.widget.RelativeLayout;

import cn.ralrotra.client3206567.view.WeShopShopHomeView;

public final class SearchBarLayoutRunnable
    implements Runnable
{
  private WeShopShopHomeView homeView;
  private RelativeLayout.LayoutParams layoutParams;

  public SearchBarLayoutRunnable(WeShopShopHomeView homeView, RelativeLayout.LayoutParams layoutParams)
  {
    this.homeView = homeView;
    this.layoutParams = layoutParams;
  }

  public final void run()
  {
    WeShopShopHomeView.getSearchEditText(this.homeView).setLayoutParams(this.layoutParams);
  }
}
