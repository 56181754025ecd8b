/*
 * Posted by ReceiverAddressSaveTask when adding a new receiver fails. It shows that result's
 * status message through the add view, reached through the task's owner listener.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopReceiverAddressAddView;

final class ReceiverAddressSaveFailRunnable
  implements Runnable
{
  private ReceiverAddResult result;
  private ReceiverAddressSaveTask parent;
  
  ReceiverAddressSaveFailRunnable(ReceiverAddressSaveTask parent, ReceiverAddResult result)
  {
    this.parent = parent;
    this.result = result;
  }
  
  public final void run()
  {
    WeShopReceiverAddressAddView.showMessage(parent.owner.view, WeShopReceiverAddressAddView.getActivity(parent.owner.view), result.status.message);
  }
}
