/*
 * Background job that fetches one page of content for a content view and hands it to the UI. It
 * reads the NoOptimize and NightMode preferences and then calls ApiClient.loadContentShow. On
 * success it posts ShowContentTask; on failure it shows an action dialog. Any exception clears the
 * loading flag and posts LoadErrorTask.
 */
package unnamed;

import cn.ralrotra.client3206567.view.ContentShowView;

public final class LoadContentTask implements Runnable
{
	final ContentShowView view;
	public LoadContentTask(ContentShowView view)
	{
		this.view = view;
	}
	
	@Override
	public void run()
	{
		try
		{
			// Skips the run while a load is going. The flag is cleared when the load ends.
			if (!view.loading)
			{
			ApiClient.log("ZhuiDebug","screenwidth"+view.screenwidth+":");
				view.loading = true;
				// Page 1 starts a fresh HTML buffer, while later pages keep the content already
				// loaded.
				if (view.CurrentPage==1)
				{
					view.webcontent = new StringBuilder();
				}
				int NoOptimize = view.preferences.getInt("NoOptimize", 0);
				view.NightMode = view.preferences.getBoolean("NightMode", false);
	        	view.contentshowInfo = ApiClient.loadContentShow(view.context,view.actionItem.moduleId,view.actionItem.itemId,view.url ,view.actionItem.actionParam, 
	        			view.CurrentPage,NoOptimize,view.NavID,view.Refresh,view.screenwidth,view.actionItem,"1".equals(view.Refresh));
	        	// A Refresh value of "1" applies to this load only and is reset to "0" after it.
	        	view.Refresh = "0";
	        	view.progressDialog.dismiss();
	        	ApiClient.log("ZhuiDebug","EndLoadingHtml");
	        	if (!view.contentshowInfo.result.success)
	        	{
	        		view.progressDialog.dismiss();
	        		ApiResult result = view.contentshowInfo.result;
	        		view.loading = false;
	        		view.GetActionDialog(view.context, result);
	        	}
	        	else
	        	{
	        		// The loading flag is cleared right after posting, before ShowContentTask has
	        		// run.
	        		view.mHandler.post(new ShowContentTask(this));
	        		view.loading = false;
	        	}
			}
    	}
    	catch(Exception ex)
    	{
    		ex.printStackTrace();
    		view.loading = false;
    		view.progressDialog.dismiss();
    		view.mHandler.post(new LoadErrorTask(this,ex)); 
    	}	
	}
}
