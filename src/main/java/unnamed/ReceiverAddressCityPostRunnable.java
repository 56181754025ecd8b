/*
 * Posted by ReceiverAddressLoadTask when the city-list request fails. It shows that result's
 * status message through the add view, which it reaches through the task's owner listener.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopReceiverAddressAddView;

final class ReceiverAddressCityPostRunnable
  implements Runnable
{
  private CityListResult cityInfo;
  private ReceiverAddressLoadTask parent;
  
  ReceiverAddressCityPostRunnable(ReceiverAddressLoadTask parent, CityListResult cityInfo)
  {
    this.parent = parent;
    this.cityInfo = cityInfo;
  }
  
  public final void run()
  {
    WeShopReceiverAddressAddView.showMessage(parent.owner.view, WeShopReceiverAddressAddView.getActivity(parent.owner.view), cityInfo.status.message);
  }
}
