/*
 * Handles the result of the city picker that ReceiverAddressLoadTask starts with request code
 * 60234. When the result code is 10000, it stores the returned "preCity" list on the add view. It
 * then copies as many levels as the list holds into both the visible text fields and the receiver
 * info's id and name fields. A missing or empty list changes nothing beyond storing it.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3206567.view.WeShopReceiverAddressAddView;

public final class ReceiverAddressCityResultListener
  implements ActivityResultListener
{
  private WeShopReceiverAddressAddView view;
  
  public ReceiverAddressCityResultListener(WeShopReceiverAddressAddView view)
  {
    this.view = view;
  }
  
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Any other request or result code, such as a cancelled picker, leaves the current selection
    // and receiver info untouched.
    if ((requestCode == 60234) && (resultCode == 10000))
    {
      WeShopReceiverAddressAddView.setSelectedCities(view, data.getParcelableArrayListExtra("preCity"));
      // the selected list holds province, city and district in that order
      if ((WeShopReceiverAddressAddView.getSelectedCities(view) != null) && (WeShopReceiverAddressAddView.getSelectedCities(view).size() > 0))
      {
        // The first level is copied into three places: the province text view, the receiver's
        // provinceId and its province name.
        WeShopReceiverAddressAddView.getProvinceText(view).setText(((CityItem)WeShopReceiverAddressAddView.getSelectedCities(view).get(0)).name);
        WeShopReceiverAddressAddView.getReceiverInfo(view).provinceId = ((CityItem)WeShopReceiverAddressAddView.getSelectedCities(view).get(0)).id;
        WeShopReceiverAddressAddView.getReceiverInfo(view).province = ((CityItem)WeShopReceiverAddressAddView.getSelectedCities(view).get(0)).name;
        // Levels are filled in turn. A two-item list updates province and city and leaves the
        // district text and ids as they were.
        if (WeShopReceiverAddressAddView.getSelectedCities(view).size() > 1)
        {
          WeShopReceiverAddressAddView.getCityText(view).setText(((CityItem)WeShopReceiverAddressAddView.getSelectedCities(view).get(1)).name);
          WeShopReceiverAddressAddView.getReceiverInfo(view).cityId = ((CityItem)WeShopReceiverAddressAddView.getSelectedCities(view).get(1)).id;
          WeShopReceiverAddressAddView.getReceiverInfo(view).city = ((CityItem)WeShopReceiverAddressAddView.getSelectedCities(view).get(1)).name;
          if (WeShopReceiverAddressAddView.getSelectedCities(view).size() > 2)
          {
            WeShopReceiverAddressAddView.getDistrictText(view).setText(((CityItem)WeShopReceiverAddressAddView.getSelectedCities(view).get(2)).name);
            WeShopReceiverAddressAddView.getReceiverInfo(view).districtId = ((CityItem)WeShopReceiverAddressAddView.getSelectedCities(view).get(2)).id;
            WeShopReceiverAddressAddView.getReceiverInfo(view).district = ((CityItem)WeShopReceiverAddressAddView.getSelectedCities(view).get(2)).name;
          }
        }
      }
    }
  }
}
