/*
 * Does the same as PersonalCenterActionListener. It opens the item's action with the adapter's
 * activity, then flags the adapter's center view for a refresh.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopPersonalCenterView;

final class PersonalCenterActionSecondListener
  implements View.OnClickListener
{
  private PersonalCenterAdapter adapter;
  private PersonalCenterItem item;
  
  PersonalCenterActionSecondListener(PersonalCenterAdapter adapter, PersonalCenterItem item)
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
