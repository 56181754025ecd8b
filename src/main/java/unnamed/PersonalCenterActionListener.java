package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopPersonalCenterView;

/**
 * Runs the item's action, then flags the personal center view to be refreshed.
 */
final class PersonalCenterActionListener
  implements View.OnClickListener
{
  private PersonalCenterHolder holder;
  private PersonalCenterItem item;
  
  PersonalCenterActionListener(PersonalCenterHolder holder, PersonalCenterItem item)
  {
    this.holder = holder;
    this.item = item;
  }
  
  public final void onClick(View view)
  {
    ActionHelper.open(holder.activity, item.action, null);
    WeShopPersonalCenterView.setRefreshNeeded(holder.centerView, true);
  }
}
