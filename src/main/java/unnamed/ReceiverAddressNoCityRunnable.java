/*
 * Does no UI work itself; its only step hands ReceiverAddressToastRunnable a reference to this
 * runnable, through which it reaches the load task.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopReceiverAddressAddView;

/**
 * Runs on the UI thread and posts the toast runnable again, so it runs after the messages already
 * queued.
 */
final class ReceiverAddressNoCityRunnable
  implements Runnable
{
  final ReceiverAddressLoadTask parent;
  
  ReceiverAddressNoCityRunnable(ReceiverAddressLoadTask parent)
  {
    this.parent = parent;
  }
  
  public final void run()
  {
    WeShopReceiverAddressAddView.getUiHandler(parent.owner.view).post(new ReceiverAddressToastRunnable(this));
  }
}
