package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopPersonalCenterView;

/**
 * Like the first action listener, this runs the item's action and then flags the personal center
 * view for refresh.
 */
final class PersonalCenterActionSecondListener
  implements View.OnClickListener
{
  private PersonalCenterHolder holder;
  private PersonalCenterItem item;
  
  PersonalCenterActionSecondListener(PersonalCenterHolder holder, PersonalCenterItem item)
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
