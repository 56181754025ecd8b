/*
 * On its callback sets result code 60235 on the view's activity, the code ClearOnResultListener
 * answers by reloading the last-message list.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopMessageHistroyListView;

public final class ReturnResultListener implements ResultCallback
{
	private WeShopMessageHistroyListView activity;
	
	public ReturnResultListener(WeShopMessageHistroyListView activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onResult()
	{
		WeShopMessageHistroyListView.getActivity(activity).setResult(60235);
	}
}
