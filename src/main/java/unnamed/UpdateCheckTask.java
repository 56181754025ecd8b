/*
 * Checks for an app update on a worker thread by sending the current_version string to the Update
 * endpoint and parsing the reply as UpdateInfo. A successful reply becomes a display message and a
 * download URL for a dialog runnable. A refused reply and an exception each go to their own
 * runnable, and all three are posted to the activity's handler.
 */
package unnamed;

import cn.ralrotra.client3206567.OptionListActivity;
import cn.ralrotra.client3206567.R;

final class UpdateCheckTask implements Runnable
{
	final OptionUpdateClickListener holder;
	
	UpdateCheckTask(OptionUpdateClickListener listener)
	{
		super();
		holder = listener;
	}
	
	public final void run()
	{
		try
		{
			OptionListActivity activity = holder.adapter.activity;
			String url = 
					ServerConfig.getBaseUrl(activity, "") + 
					"/utility/Update." + ServerConfig.extension + 
					"?Version=" + activity.getString(R.string.current_version) + ServerConfig.getCommonParams(activity);
			UpdateInfo updateInfo = new UpdateInfo(
					HttpHelper.request(
							activity, 
							url, 
							0, 
							true, 
							true));
			
			if (updateInfo.status.success)
			{
				// The parts are joined with full-width colons and newlines: the Version label and
				// current_version, then the UpdateTime label and updateTime, then the
				// UpdateDescription label and description.
				String message = 
						holder.adapter.activity.getString(R.string.Version) + 
						"：" + holder.adapter.activity.getString(R.string.current_version) + 
						"\n" + holder.adapter.activity.getString(R.string.UpdateTime) + 
						"：" + updateInfo.updateTime + 
						"\n" + holder.adapter.activity.getString(R.
								string.UpdateDescription) + 
								"：" + updateInfo.description;
				String downloadUrl = updateInfo.downloadUrl;
				holder.adapter.activity.handler.post(new UpdateDialogRunnable(this, message, downloadUrl));
			}
			else
			{
				holder.adapter.activity.handler.post(new UpdateFailRunnable(this, updateInfo));
			}
		}
		catch (Exception e)
		{
			// The caught exception is handed to the error runnable rather than printed here.
			holder.adapter.activity.handler.post(new UpdateErrorRunnable(this, e));
		}
	}
}
