/*
 * Opens the detail of the shop tapped in the around list by running a ShopDetailTask with that
 * shop's id.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3206567.view.WeShopAroundView;

public final class AroundItemClickListener implements AdapterView.OnItemClickListener {

	private WeShopAroundView aroundView;
	
	public AroundItemClickListener(WeShopAroundView theAroundView) {
		aroundView = theAroundView;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ActionItem actionItem = new ActionItem();
		// The clicked position indexes the shared shop list directly, so that list must match the
		// rows on screen.
		actionItem.actionType = 281;
        (new ShopDetailTask(WeShopAroundView.getActivity(aroundView), actionItem, 1, ((ShopInfo) 
        		WeShopAroundView.getShops(aroundView).get(position)).id, null, null, null)).execute();
	}

}
