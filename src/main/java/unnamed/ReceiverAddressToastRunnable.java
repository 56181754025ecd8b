/*
 * Shows the error_no_city string through the add view. Its parent is
 * ReceiverAddressNoCityRunnable, and parent.parent.owner.view steps from it through
 * ReceiverAddressLoadTask and its click listener to that view.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopReceiverAddressAddView;

final class ReceiverAddressToastRunnable
  implements Runnable
{
  private ReceiverAddressNoCityRunnable parent;
  
  ReceiverAddressToastRunnable(ReceiverAddressNoCityRunnable parent)
  {
    this.parent = parent;
  }
  
  public final void run()
  {
    WeShopReceiverAddressAddView.showMessage(parent.parent.owner.view, WeShopReceiverAddressAddView.getActivity(parent.parent.owner.view), parent.parent.owner.view.getResources().getString(R.string.error_no_city));
  }
}
