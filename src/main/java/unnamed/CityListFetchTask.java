/*
 * Runs on a worker thread after a city row is tapped and asks the server for the sub-cities of the
 * tapped city's id. An error status or an exception shows an alert. A result with sub-cities opens
 * a new select-city screen one level deeper, and a result without them shows an alert with
 * R.string.dis_product. The progress dialog that CityItemClickListener showed is dismissed on each
 * of these paths.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.WeShopSelectCityView;

import java.util.ArrayList;

final class CityListFetchTask implements Runnable {
	private CityItemClickListener clickListener;

	CityListFetchTask(CityItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void run() {
		try
        {
            // The id comes from the CityItem at the listener's position in the adapter's list.
            CityListResult citylistinfo = ApiClient.getCityList(WeShopSelectCityView.getActivity(clickListener.adapter.view), ((CityItem)clickListener.adapter.cities.get(clickListener.position)).id);
            if(!citylistinfo.status.success)
            {
                // Dialogs are shown on the main thread; this runs on a worker.
                WeShopSelectCityView.getActivity(clickListener.adapter.view).runOnUiThread(() -> (new AlertDialog.Builder(WeShopSelectCityView.getActivity(clickListener.adapter.view))).setIcon(R.drawable.ts_icon).setTitle(R.string.ts_title).setMessage(citylistinfo.status.message).setNeutralButton(R.string.ts_ok, new FetchErrorDialogListener(this)).show());
            } else
            if(citylistinfo.hasSubCities)
            {
                // The tapped city is appended, copied and then removed again, so the new screen
                // receives the chain with it while this screen's list returns to its prior
                // contents. For previous cities [A] and tapped B, the new screen's rows start A, B
                // and then the sub-cities, preCity is [A, B], and this screen keeps [A].
                WeShopSelectCityView.getPreviousCities(clickListener.adapter.view).add(clickListener.adapter.cities.get(clickListener.position));
                Intent intent = new Intent(WeShopSelectCityView.getActivity(clickListener.adapter.view), BaseActivity.class);
                Bundle bundle = new Bundle();
                citylistinfo.cities.addAll(0, WeShopSelectCityView.getPreviousCities(clickListener.adapter.view));
                bundle.putSerializable("cityListInfo", citylistinfo);
                bundle.putInt("level", WeShopSelectCityView.getLevel(clickListener.adapter.view) + 1);
                // The clone is taken before the removal below, so the bundle keeps the tapped city
                // even though the shared list drops it.
                bundle.putParcelableArrayList("preCity", (ArrayList) WeShopSelectCityView.getPreviousCities(clickListener.adapter.view).clone());
                WeShopSelectCityView.getPreviousCities(clickListener.adapter.view).remove(WeShopSelectCityView.getPreviousCities(clickListener.adapter.view).size() - 1);
                intent.putExtras(bundle);
                ActionItem actionitem = new ActionItem();
                actionitem.actionType = 200005;
                intent.putExtra("ActionItem", actionitem);
                // 60234 is the request code SelectCityActivityResultListener checks, so a 10000 or
                // 10001 from the deeper screen propagates back through this one.
                WeShopSelectCityView.getActivity(clickListener.adapter.view).startActivityForResult(intent, 60234);
            } else
            {
                WeShopSelectCityView.getActivity(clickListener.adapter.view).runOnUiThread(() -> (new AlertDialog.Builder(WeShopSelectCityView.getActivity(clickListener.adapter.view))).setIcon(R.drawable.ts_icon).setTitle(R.string.ts_title).setMessage(R.string.dis_product).setNeutralButton(R.string.ts_ok, new NoSubCityDialogListener(this)).show());
            }
            WeShopSelectCityView.getProgressDialog(clickListener.adapter.view).dismiss();
        }
        catch(Exception exception)
        {
            WeShopSelectCityView.getProgressDialog(clickListener.adapter.view).dismiss();
            exception.printStackTrace();
            // The failure path uses the same alert as an error status, but with
            // R.string.error_no_city as its message.
            WeShopSelectCityView.getActivity(clickListener.adapter.view).runOnUiThread(() -> (new AlertDialog.Builder(WeShopSelectCityView.getActivity(clickListener.adapter.view))).setIcon(R.drawable.ts_icon).setTitle(R.string.ts_title).setMessage(R.string.error_no_city).setNeutralButton(R.string.ts_ok, new FetchErrorDialogListener(this)).show());
        }
	}
}
