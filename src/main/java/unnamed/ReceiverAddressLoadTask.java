/*
 * Worker-thread body started by ReceiverAddressAddClickListener. It loads the city list, then does
 * one of three things. On failure it posts an error message, and when the list has sub-cities it
 * opens the city picker. Otherwise it posts a no-city notice. The loading dialog is dismissed on
 * every path.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.view.WeShopReceiverAddressAddView;

final class ReceiverAddressLoadTask
  implements Runnable
{
  final ReceiverAddressAddClickListener owner;
  
  ReceiverAddressLoadTask(ReceiverAddressAddClickListener owner)
  {
    this.owner = owner;
  }
  
  public final void run()
  {
    try
    {
      // Asks ApiClient for the city list, passing 1 as the second argument.
      CityListResult cityListInfo = ApiClient.getCityList(WeShopReceiverAddressAddView.getActivity(owner.view), 1);
      if (!cityListInfo.status.success)
      {
        // The failed result is passed to ReceiverAddressCityPostRunnable, which shows its status
        // message.
        WeShopReceiverAddressAddView.getUiHandler(owner.view).post(new ReceiverAddressCityPostRunnable(this, cityListInfo));
      }
      else if (cityListInfo.hasSubCities)
      {
        // opens the city list at its first level
        Intent intent = new Intent(WeShopReceiverAddressAddView.getActivity(owner.view), BaseActivity.class);
        Bundle bundle = new Bundle();
        // The whole list travels to the picker in the bundle, so the picker does not fetch it
        // again. ActionItem type 200005 is set on the intent as well.
        bundle.putSerializable("cityListInfo", cityListInfo);
        bundle.putInt("level", 0);
        intent.putExtras(bundle);
        ActionItem actionItem = new ActionItem();
        actionItem.actionType = 200005;
        intent.putExtra("ActionItem", actionItem);
        // Request code 60234 is the value ReceiverAddressCityResultListener checks before it reads
        // the picked cities.
        WeShopReceiverAddressAddView.getActivity(owner.view).startActivityForResult(intent, 60234);
      }
      else
      {
        // A successful list without sub-cities leads to ReceiverAddressNoCityRunnable.
        // ReceiverAddressToastRunnable reaches this task through that runnable's parent field.
        WeShopReceiverAddressAddView.getUiHandler(owner.view).post(new ReceiverAddressNoCityRunnable(this));
      }
      owner.view.loadingDialog.dismiss();
    }
    catch (Exception e)
    {
      owner.view.loadingDialog.dismiss();
      e.printStackTrace();
    }
  }
}
