/*
 * Click handler for a dialog of the message history list. Which button was pressed plays no part.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3206567.view.WeShopMessageHistroyListView;

/**
 * Dialog button handler that only dismisses the dialog; the view argument is unused.
 */
public final class HistoryMessageDismissListener
  implements DialogInterface.OnClickListener
{
  public HistoryMessageDismissListener(WeShopMessageHistroyListView view)
  {
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
