/*
 * Save button on the add-address screen. It checks the form, copies the fields into the view's
 * receiver info and starts ReceiverAddressSaveTask on a new thread. The first failed check shows a
 * toast and stops without sending anything.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3206567.view.WeShopReceiverAddressAddView;

public final class ReceiverAddressSaveClickListener
  implements View.OnClickListener
{
  final WeShopReceiverAddressAddView view;
  
  public ReceiverAddressSaveClickListener(WeShopReceiverAddressAddView view)
  {
    this.view = view;
  }
  
  public final void onClick(View v)
  {
    // All three region ids must be non-zero. An id of 0 means that level was never filled by
    // ReceiverAddressCityResultListener, for example a pick that returned only province and city.
    if ((WeShopReceiverAddressAddView.getReceiverInfo(view).provinceId == 0) || (WeShopReceiverAddressAddView.getReceiverInfo(view).cityId == 0) || (WeShopReceiverAddressAddView.getReceiverInfo(view).districtId == 0))
    {
      Toast.makeText(WeShopReceiverAddressAddView.getActivity(view), R.string.address_region_empty, Toast.LENGTH_SHORT).show();
      return;
    }
    if (WeShopReceiverAddressAddView.getAddressEdit(view).getText().length() == 0)
    {
      Toast.makeText(WeShopReceiverAddressAddView.getActivity(view), R.string.address_detail_empty, Toast.LENGTH_SHORT).show();
      return;
    }
    // Each field is copied right after its own check. A later failure, such as an empty name,
    // therefore leaves the address already written into the receiver info.
    WeShopReceiverAddressAddView.getReceiverInfo(view).address = WeShopReceiverAddressAddView.getAddressEdit(view).getText().toString();
    if (WeShopReceiverAddressAddView.getNameEdit(view).getText().length() == 0)
    {
      Toast.makeText(WeShopReceiverAddressAddView.getActivity(view), R.string.address_name_empty, Toast.LENGTH_SHORT).show();
      return;
    }
    WeShopReceiverAddressAddView.getReceiverInfo(view).receiverName = WeShopReceiverAddressAddView.getNameEdit(view).getText().toString();
    if (WeShopReceiverAddressAddView.getMobileEdit(view).getText().length() == 0)
    {
      Toast.makeText(WeShopReceiverAddressAddView.getActivity(view), R.string.address_mobile_empty, Toast.LENGTH_SHORT).show();
      return;
    }
    WeShopReceiverAddressAddView.getReceiverInfo(view).mobileNumber = WeShopReceiverAddressAddView.getMobileEdit(view).getText().toString();
    if (WeShopReceiverAddressAddView.getPostCodeEdit(view).getText().length() == 0)
    {
      Toast.makeText(WeShopReceiverAddressAddView.getActivity(view), R.string.address_postcode_empty, Toast.LENGTH_SHORT).show();
      return;
    }
    WeShopReceiverAddressAddView.getReceiverInfo(view).postCode = WeShopReceiverAddressAddView.getPostCodeEdit(view).getText().toString();
    // Built from the displayed region texts plus the detail address, with single spaces between
    // them. For example, "P", "C", "D" and "5 Road" give "P C D 5 Road".
    WeShopReceiverAddressAddView.getReceiverInfo(view).fullAddress = (WeShopReceiverAddressAddView.getProvinceText(view).getText() + " " + WeShopReceiverAddressAddView.getCityText(view).getText() + " " + WeShopReceiverAddressAddView.getDistrictText(view).getText() + " " + WeShopReceiverAddressAddView.getReceiverInfo(view).address);
    // The default flag is copied on every save, so clearing the checkbox sends false.
    WeShopReceiverAddressAddView.getReceiverInfo(view).isDefault = WeShopReceiverAddressAddView.isDefaultChecked(view);
    view.loadingDialog.show();
    // The dialog shown here is dismissed by ReceiverAddressSaveTask on every path.
    new Thread(new ReceiverAddressSaveTask(this)).start();
  }
}
