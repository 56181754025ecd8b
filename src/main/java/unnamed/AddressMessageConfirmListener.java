/*
 * It takes the address view but keeps no reference to it.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3206567.view.WeShopReceiverAddressAddView;

/**
 * Dialog button listener that does nothing, so pressing the button only closes the dialog.
 */
public final class AddressMessageConfirmListener
  implements DialogInterface.OnClickListener
{
  public AddressMessageConfirmListener(WeShopReceiverAddressAddView view) {}
  
  public final void onClick(DialogInterface dialog, int which) {}
}
