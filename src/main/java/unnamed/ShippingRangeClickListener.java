/*
 * Confirm handler for a count-picker dialog on the order-submit screen. It closes the dialog,
 * stores the picker's value as the order's count and shows that count in the count text.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client3206567.component.MyRange;
import cn.ralrotra.client3206567.view.WeShopOrderSubmitView;

public final class ShippingRangeClickListener
  implements View.OnClickListener
{
  private Dialog dialog;
  private MyRange range;
  private WeShopOrderSubmitView view;
  
  public ShippingRangeClickListener(WeShopOrderSubmitView view, Dialog dialog, MyRange range)
  {
    this.view = view;
    this.dialog = dialog;
    this.range = range;
  }
  
  public final void onClick(View v)
  {
    dialog.dismiss();
    WeShopOrderSubmitView.getOrderInfo(view).count = range.getValue();
    // The count_format string is filled with the range's value, read again from the picker, so the
    // label matches the stored count.
    WeShopOrderSubmitView.getCountText(view).setText(String.format(view.getResources().getString(R.string.count_format), new Object[] { Integer.valueOf(range.getValue()) }));
  }
}
