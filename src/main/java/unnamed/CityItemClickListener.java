/*
 * Handles a tap on a city row. Rows at or past the current level either start CityListFetchTask to
 * go one level deeper (levels below 2) or return the chosen chain to the caller (level 2 and up).
 * Below the level, row 1 or row 0 closes the screen. A progress dialog is shown on entry and
 * dismissed here on every path except the fetch, which hands the closing over to the task.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.ralrotra.client3206567.view.WeShopSelectCityView;

final class CityItemClickListener implements View.OnClickListener {

	/**
	 * adapter and position are package-visible so CityListFetchTask can read the tapped CityItem
	 * from adapter.cities.
	 */
	final CityListAdapter adapter;
	final int position;
	
	CityItemClickListener(CityListAdapter citylistadapter, int i) {
		adapter = citylistadapter;
		position = i;
	}

	@Override
	public final void onClick(View view) {
		WeShopSelectCityView.getProgressDialog(adapter.view).show();
        if(position >= WeShopSelectCityView.getLevel(adapter.view))
        {
            if(WeShopSelectCityView.getLevel(adapter.view) < 2)
            {
                (new Thread(new CityListFetchTask(this))).start();
                // CityListFetchTask closes the progress dialog when the fetch ends.
                return;
            } else
            {
                // The tapped city is appended to the view's list of previous cities, and that list
                // goes back as preCity with result 10000.
                WeShopSelectCityView.getPreviousCities(adapter.view).add(adapter.cities.get(position));
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("preCity", WeShopSelectCityView.getPreviousCities(adapter.view));
                intent.putExtras(bundle);
                WeShopSelectCityView.getActivity(adapter.view).setResult(10000, intent);
                WeShopSelectCityView.getActivity(adapter.view).finish();
            }
        } else
        if(position == 1)
        {
            WeShopSelectCityView.getActivity(adapter.view).finish();
        } else
        if(position == 0)
        {
            if(WeShopSelectCityView.getLevel(adapter.view) == 2)
            {
                // At level 2, row 0 reports 10001, so a SelectCityActivityResultListener in the
                // screen that opened this one finishes that screen as well.
                WeShopSelectCityView.getActivity(adapter.view).setResult(10001);
            }
            WeShopSelectCityView.getActivity(adapter.view).finish();
        }
		WeShopSelectCityView.getProgressDialog(adapter.view).dismiss();
	}
}
