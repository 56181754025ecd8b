/*
 * Button handler for a dialog that the shop home view shows; any press closes the dialog and
 * leaves the view itself untouched.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3206567.view.WeShopShopHomeView;

public final class ShopHomeErrorDismissListener
    implements DialogInterface.OnClickListener
{
  /**
   * The view argument is not stored.
   */
  public ShopHomeErrorDismissListener(WeShopShopHomeView view)
  {
  }

  /**
   * Every button only dismisses the dialog.
   */
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
