/*
 * Switches the detail page to the favorited state. It shows a success toast, sets the button text
 * to the remove label, sets the favorited flag and keeps the returned tag.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.WeShopDetailPageView;

final class FavoriteToastRunnable implements Runnable 
{
	
	private QueryResult result;
	
	private FavoriteStatusRunnable task;
	
	FavoriteToastRunnable(FavoriteStatusRunnable task, QueryResult result)
	{
		this.task = task;
		this.result = result;
	}
	
	public final void run() 
	{
		Toast.makeText(WeShopDetailPageView.getActivity(task.view), WeShopDetailPageView.getActivity(task.view).getResources().getString(R.string.favorite_add_success), Toast.LENGTH_SHORT).show();
		WeShopDetailPageView.getFavoriteText(task.view).setText(R.string.wap_favorite_delete);
		WeShopDetailPageView.getPageHolder(task.view).state.favorited = true;
		// A null tag leaves the previously stored tag in place.
		if (result.tag != null)
			WeShopDetailPageView.getPageHolder(task.view).state.favoriteTag = result.tag;
	}

}
