/*
 * Submit button on the order-submit screen that opens the order info's action through
 * ActionHelper, using the submit view's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopOrderSubmitView;

public final class SubmitOrderClickListener
  implements View.OnClickListener
{
  private WeShopOrderSubmitView submitView;
  
  public SubmitOrderClickListener(WeShopOrderSubmitView submitView)
  {
    this.submitView = submitView;
  }
  
  public final void onClick(View view)
  {
    ActionHelper.open(WeShopOrderSubmitView.getActivity(submitView), WeShopOrderSubmitView.getOrderInfo(submitView).action, null);
  }
}
