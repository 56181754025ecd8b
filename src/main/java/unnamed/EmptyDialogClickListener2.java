package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3206567.view.WeShopReceiverAddressAddView;

/**
 * Dialog button listener that does nothing, so pressing the button only closes the dialog.
 */
public final class EmptyDialogClickListener2
  implements DialogInterface.OnClickListener
{
  public EmptyDialogClickListener2(WeShopReceiverAddressAddView view) {}
  
  public final void onClick(DialogInterface dialog, int which) {}
}
