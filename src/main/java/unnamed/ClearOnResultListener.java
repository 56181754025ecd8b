/*
 * When an activity result comes back with code 60235, the code ReturnResultListener sets, reloads
 * the last-message list from page 1 on a new thread.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3206567.view.WeShopMessageLastListView;

public final class ClearOnResultListener  implements ActivityResultListener
{
	private WeShopMessageLastListView listView;
	
	public ClearOnResultListener(WeShopMessageLastListView listView)
	{
		this.listView = listView;
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		if (resultCode == 60235)
		{
			// The shared list is emptied first because LastMessagesUpdater appends each page;
			// without the clear, page 1 would be added after the old rows.
			WeShopMessageLastListView.getItems(listView).clear();
			WeShopMessageLastListView.getAdapter(listView).notifyDataSetChanged();
			WeShopMessageLastListView.setPageIndex(listView, 1);
			new Thread(WeShopMessageLastListView.getLoadTask(listView)).start();
		}
	}
}
