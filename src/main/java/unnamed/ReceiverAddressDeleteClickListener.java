/*
 * Click handler on the address-detail screen that shows the loading dialog and starts a
 * ReceiverAddressDeleteTask on a new thread to delete the shown receiver.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopReceiverAddressDetailView;

public final class ReceiverAddressDeleteClickListener
  implements View.OnClickListener
{
  final WeShopReceiverAddressDetailView view;
  
  public ReceiverAddressDeleteClickListener(WeShopReceiverAddressDetailView view)
  {
    this.view = view;
  }
  
  public final void onClick(View v)
  {
    WeShopReceiverAddressDetailView.getLoadingDialog(view).show();
    new Thread(new ReceiverAddressDeleteTask(this)).start();
  }
}
