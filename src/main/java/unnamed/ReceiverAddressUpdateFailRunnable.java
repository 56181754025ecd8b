/*
 * Carries the save task and the failed ApiResult; when run, it hands the view's static showMessage
 * the view, its activity and the result's message, so it belongs on the UI thread.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopReceiverAddressAddView;

/**
 * Shows the message from a failed update request made on the save task's update path.
 */
final class ReceiverAddressUpdateFailRunnable
  implements Runnable
{
  private ApiResult result;
  private ReceiverAddressSaveTask parent;
  
  ReceiverAddressUpdateFailRunnable(ReceiverAddressSaveTask parent, ApiResult result)
  {
    this.parent = parent;
    this.result = result;
  }
  
  public final void run()
  {
    WeShopReceiverAddressAddView.showMessage(parent.owner.view, WeShopReceiverAddressAddView.getActivity(parent.owner.view), result.message);
  }
}
