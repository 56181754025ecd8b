/*
 * Runs on the thread that ReceiverAddressSaveClickListener starts and sends the receiver info it
 * filled. When the view is not in modify mode, the task builds an add request URL and reads the
 * server's reply as a ReceiverAddResult. Otherwise it calls ApiClient.saveReceiver. On success the
 * activity finishes with the receiver info in the intent. On failure an error runnable is posted
 * to the view's handler.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.view.WeShopReceiverAddressAddView;

import java.net.URLEncoder;

final class ReceiverAddressSaveTask
  implements Runnable
{
  final ReceiverAddressSaveClickListener owner;
  
  ReceiverAddressSaveTask(ReceiverAddressSaveClickListener owner)
  {
    this.owner = owner;
  }
  
  public final void run()
  {
    try
    {
      // a new address is added through the server, an existing one is saved through the API client
      if (!WeShopReceiverAddressAddView.isModify(owner.view))
      {
        BaseActivity activity = WeShopReceiverAddressAddView.getActivity(owner.view);
        ReceiverInfo info = WeShopReceiverAddressAddView.getReceiverInfo(owner.view);
        // Province, city and district ids, areaCode, phoneNumber, phoneExt and IsDefault are
        // appended as they are. Only postCode, address, receiverName and mobileNumber go through
        // URLEncoder. The common parameters are added last.
        String url = ServerConfig.getBaseUrl(activity, "") + "/weshop/user/WsReceiverAdd." + ServerConfig.extension + "?Province=" + info.provinceId + "&City=" + info.cityId + "&District=" + info.districtId + "&postCode=" + URLEncoder.encode(info.postCode) + "&address=" + URLEncoder.encode(info.address) + "&receiverName=" + URLEncoder.encode(info.receiverName) + "&mobileNumber=" + URLEncoder.encode(info.mobileNumber) + "&areaCode=" + info.areaCode + "&phoneNumber=" + info.phoneNumber + "&phoneExt=" + info.phoneExt + "&IsDefault=" + info.isDefault + ServerConfig.getCommonParams(activity);
        ReceiverAddResult addResult = new ReceiverAddResult(HttpHelper.request(activity, url, 0, true, false));
        if (addResult.status.success)
        {
          Intent intent = new Intent();
          // The id returned by the server is written into the receiver info before it goes in the
          // intent, so the caller gets the new receiver with its id.
          WeShopReceiverAddressAddView.getReceiverInfo(owner.view).id = addResult.receiverId;
          intent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverInfo(owner.view));
          // Adding finishes with result 10003, while the modify branch below finishes with 10001,
          // so the caller can tell the two cases apart.
          WeShopReceiverAddressAddView.getActivity(owner.view).setResult(10003, intent);
          WeShopReceiverAddressAddView.getActivity(owner.view).finish();
        }
        else
        {
          WeShopReceiverAddressAddView.getUiHandler(owner.view).post(new ReceiverAddressSaveFailRunnable(this, addResult));
        }
      }
      else
      {
        ApiResult saveResult = ApiClient.saveReceiver(WeShopReceiverAddressAddView.getActivity(owner.view), WeShopReceiverAddressAddView.getReceiverInfo(owner.view));
        if (saveResult.success)
        {
          Intent intent = new Intent();
          intent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverInfo(owner.view));
          WeShopReceiverAddressAddView.getActivity(owner.view).setResult(10001, intent);
          WeShopReceiverAddressAddView.getActivity(owner.view).finish();
        }
        else
        {
          // A failed update goes to ReceiverAddressUpdateFailRunnable, and a failed add goes to
          // ReceiverAddressSaveFailRunnable.
          WeShopReceiverAddressAddView.getUiHandler(owner.view).post(new ReceiverAddressUpdateFailRunnable(this, saveResult));
        }
      }
      owner.view.loadingDialog.dismiss();
    }
    catch (Exception e)
    {
      // If the request throws, the dialog is dismissed and the trace printed; no message or result
      // is set.
      owner.view.loadingDialog.dismiss();
      e.printStackTrace();
    }
  }
}
