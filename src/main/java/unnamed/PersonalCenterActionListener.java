/*
 * Click handler for a personal-center item. It opens the item's action through ActionHelper with
 * the adapter's activity, then flags the adapter's center view for a refresh.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopPersonalCenterView;

final class PersonalCenterActionListener
  implements View.OnClickListener
{
  private PersonalCenterAdapter adapter;
  private PersonalCenterItem item;
  
  PersonalCenterActionListener(PersonalCenterAdapter adapter, PersonalCenterItem item)
  {
    this.adapter = adapter;
    this.item = item;
  }
  
  public final void onClick(View view)
  {
    ActionHelper.open(adapter.activity, item.action, null);
    WeShopPersonalCenterView.setRefreshNeeded(adapter.centerView, true);
  }
}
