/*
 * Relays results from a deeper select-city screen opened with request 60234. A 10000 passes the
 * same intent up and finishes, so a final pick climbs back through every level; a 10001 finishes
 * without setting a result. Other codes are ignored.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3206567.view.WeShopSelectCityView;

public final class SelectCityActivityResultListener implements ActivityResultListener {
	
	private WeShopSelectCityView view;

	public SelectCityActivityResultListener(WeShopSelectCityView wsselectcityview) {
		view = wsselectcityview;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == 60234 && resultCode == 10000) {
			WeShopSelectCityView.getActivity(view).setResult(10000, intent);
			WeShopSelectCityView.getActivity(view).finish();
		} else if (requestCode == 60234 && resultCode == 10001) {
			WeShopSelectCityView.getActivity(view).finish();
		}
	}

}
