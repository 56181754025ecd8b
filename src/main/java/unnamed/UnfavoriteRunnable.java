/*
 * Switches the detail page back to the not-favorited state after a removal. It shows a toast,
 * restores the add label, clears the flag and keeps the returned item, whose actionParam
 * FavoriteStatusRunnable sends on the next add.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.WeShopDetailPageView;

final class UnfavoriteRunnable implements Runnable 
{
	
	private QueryResult result;
	
	private UnfavoriteRequestRunnable host;
	
	UnfavoriteRunnable(UnfavoriteRequestRunnable host, QueryResult result)
	{
		this.host = host;
		this.result = result;
	}
	
	public final void run() 
	{
		Toast.makeText(host.view.getContext(), WeShopDetailPageView.getActivity(host.view).getResources().getString(R.string.favorite_delete_success), Toast.LENGTH_SHORT).show();
		WeShopDetailPageView.getFavoriteText(host.view).setText(R.string.wap_favorite_add);
		WeShopDetailPageView.getPageHolder(host.view).state.favorited = false;
		// A null item keeps the previous favoriteItem.
		if (result.item != null)
			WeShopDetailPageView.getPageHolder(host.view).state.favoriteItem = result.item;
	}

}
