package unnamed;

import android.content.Intent;

import cn.ralrotra.client3206567.view.WeShopSelectCityView;

public final class SelectCityActivityResultListener implements ActivityResultListener {
	
	private WeShopSelectCityView view;

	public SelectCityActivityResultListener(WeShopSelectCityView wsselectcityview) {
		view = wsselectcityview;
	}

	@Override
	public final void onActivityResult(int i, int j, Intent intent) {
		// 10000 passes the chosen-city intent on to this screen's caller. 10001 closes without a
		// result, so the unwinding continues one more level.
		if (i == 60234 && j == 10000) {
			WeShopSelectCityView.getActivity(view).setResult(10000, intent);
			WeShopSelectCityView.getActivity(view).finish();
		} else if (i == 60234 && j == 10001) {
			WeShopSelectCityView.getActivity(view).finish();
		}
	}

}
