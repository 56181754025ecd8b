/*
 * Run on the thread that ReceiverAddressDeleteClickListener starts. It sends the view's receiver
 * info to ApiClient.deleteReceiver, and the dialog that listener showed is dismissed on every
 * path.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3206567.view.WeShopReceiverAddressDetailView;

/**
 * Worker-thread body that deletes the receiver on the server. On success it finishes the
 * activity with result 10003 and an empty intent.
 */
final class ReceiverAddressDeleteTask
  implements Runnable
{
  final ReceiverAddressDeleteClickListener owner;
  
  ReceiverAddressDeleteTask(ReceiverAddressDeleteClickListener owner)
  {
    this.owner = owner;
  }
  
  public final void run()
  {
    try
    {
      ApiResult result = ApiClient.deleteReceiver(WeShopReceiverAddressDetailView.getActivity(owner.view), WeShopReceiverAddressDetailView.getReceiverInfo(owner.view));
      if (!result.success)
      {
        // On failure the result goes to ReceiverAddressDeleteFailRunnable through the view's
        // handler, and the screen stays open.
        WeShopReceiverAddressDetailView.getUiHandler(owner.view).post(new ReceiverAddressDeleteFailRunnable(this, result));
      }
      else
      {
        Intent intent = new Intent();
        WeShopReceiverAddressDetailView.getActivity(owner.view).setResult(10003, intent);
        WeShopReceiverAddressDetailView.getActivity(owner.view).finish();
      }
      // Dismissed after either branch, including after finish on success.
      WeShopReceiverAddressDetailView.getLoadingDialog(owner.view).dismiss();
    }
    catch (Exception e)
    {
      // If the request throws, the dialog is dismissed and the trace printed; no message or result
      // is set.
      WeShopReceiverAddressDetailView.getLoadingDialog(owner.view).dismiss();
      e.printStackTrace();
    }
  }
}
