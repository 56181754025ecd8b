/*
 * Applies a city chosen from the city popup: it stores the city, closes the popup, and restarts
 * the shop list from page one for that city on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3206567.view.WeShopAroundView;

public final class AreaItemClickListener implements AdapterView.OnItemClickListener {
	
	private WeShopAroundView aroundView;
	
	public AreaItemClickListener(WeShopAroundView theAroundView) {
		aroundView = theAroundView;
	}
	
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		WeShopAroundView.setSelectedCity(aroundView, (CityItem) WeShopAroundView.getCities(aroundView).get(position));
		WeShopAroundView.getCityPopup().dismiss();
		// Paging and the shop list are reset before the load starts, so the task fetches page one
		// and its rows are not appended to the old city's shops.
		WeShopAroundView.setCurrentPage(aroundView, 1);
		WeShopAroundView.getShops(aroundView).clear();
		WeShopAroundView.getShopAdapter(aroundView).notifyDataSetChanged();
		WeShopAroundView.getCityText(aroundView).setText(WeShopAroundView.getSelectedCity(aroundView).name);
		new Thread(WeShopAroundView.getLoadTask(aroundView)).start();
	}

}
