/*
 * Sends the logout request on a worker thread and posts the success runnable or the fail runnable
 * to the activity's handler.
 */
package unnamed;

import cn.ralrotra.client3206567.OptionListActivity;

final class LogoutTask implements Runnable
{
	final LogoutConfirmListener holder;
	
	LogoutTask(LogoutConfirmListener listener)
	{
		super();
		holder = listener;
	}
	
	public final void run()
	{
		try
		{
			OptionListActivity activity = holder.holder.adapter.activity;
			String url = 
					ServerConfig.getBaseUrl(activity, "") + 
					"/weshop/login/WsUserLogout." + 
					ServerConfig.extension + 
					"?" + ServerConfig.getCommonParams(activity);
			// Only the StatusInfo child of the reply is parsed, and its success flag alone picks
			// the runnable.
			boolean success = (new ApiResult(
					HttpHelper.request(
							activity, 
							url, 
							0, 
							true, 
							false).getChild("StatusInfo"))).success;
			if (success)
			{
				holder.holder.adapter.activity.handler.post(new LogoutSuccessRunnable(this));
			}
			else
			{
				holder.holder.adapter.activity.handler.post(new LogoutFailRunnable(this));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// An exception posts the same fail runnable as a refused request, so the progress
			// dialog is still dismissed and the user sees the failure toast.
			holder.holder.adapter.activity.handler.post(new LogoutFailRunnable(this));
		}
	}
}
