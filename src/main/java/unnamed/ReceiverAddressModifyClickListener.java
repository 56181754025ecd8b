/*
 * Click handler on the address-detail screen that opens the address editor for the shown receiver.
 * It starts a BaseActivity carrying the receiver info, an IsModify flag and an ActionItem of type
 * 213, with request code 60234.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.view.WeShopReceiverAddressDetailView;

public final class ReceiverAddressModifyClickListener
  implements View.OnClickListener
{
  private WeShopReceiverAddressDetailView view;
  
  public ReceiverAddressModifyClickListener(WeShopReceiverAddressDetailView view)
  {
    this.view = view;
  }
  
  public final void onClick(View v)
  {
    WeShopReceiverAddressDetailView.getLoadingDialog(view).show();
    Intent intent = new Intent(WeShopReceiverAddressDetailView.getActivity(view), BaseActivity.class);
    // IsModify set to true puts the editor in edit mode. ReceiverAddressSaveTask then saves
    // through ApiClient.saveReceiver and returns result 10001 instead of adding a new receiver.
    intent.putExtra("IsModify", true);
    intent.putExtra("ReceiverInfo", WeShopReceiverAddressDetailView.getReceiverInfo(view));
    ActionItem actionItem = new ActionItem();
    actionItem.actionType = 213;
    intent.putExtra("ActionItem", actionItem);
    WeShopReceiverAddressDetailView.getActivity(view).startActivityForResult(intent, 60234);
    // The loading dialog is shown and dismissed within this one click, around the activity launch.
    WeShopReceiverAddressDetailView.getLoadingDialog(view).dismiss();
  }
}
