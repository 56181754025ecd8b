/*
 * Click handler on the add-address screen that shows the view's loading dialog and fetches the
 * city list off the calling thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopReceiverAddressAddView;

public final class ReceiverAddressAddClickListener
  implements View.OnClickListener
{
  final WeShopReceiverAddressAddView view;
  
  public ReceiverAddressAddClickListener(WeShopReceiverAddressAddView view)
  {
    this.view = view;
  }
  
  public final void onClick(View v)
  {
    view.loadingDialog.show();
    // ReceiverAddressLoadTask dismisses the loading dialog on every path, including when it
    // throws.
    new Thread(new ReceiverAddressLoadTask(this)).start();
  }
}
