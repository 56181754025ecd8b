/*
 * Loads the content view's built HTML into its web view with network images blocked;
 * InnerWebViewClient unblocks them when the page finishes. Any exception is ignored.
 */
package unnamed;

import cn.ralrotra.client3206567.view.ContentShowView;

public final class LoadDataTask implements Runnable
{
	private ContentShowView view;
	public LoadDataTask(ContentShowView view)
	{
		this.view = view;
	}
	
	@Override
	public void run()
	{
		try
		{
			view.webView.getSettings().setBlockNetworkImage(true);
			ApiClient.log("ZhuiDebug","ReadyLoadData");
			view.webView.loadDataWithBaseURL("", view.getHtml(), "text/html", "utf-8", "");
			ApiClient.log("ZhuiDebug","StartLoadData");
		}
		catch(Exception ex)
		{}
	}
}
