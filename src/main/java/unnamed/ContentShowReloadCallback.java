/*
 * Detail updater that reloads the content view's web view each time onReload is called.
 */
package unnamed;

import cn.ralrotra.client3206567.view.ContentShowView;

public final class ContentShowReloadCallback implements DetailUpdater
{
	private ContentShowView view;
	public ContentShowReloadCallback(ContentShowView view)
	{
		this.view = view;
	}
	
	@Override
	public void onReload()
	{
		view.webView.reload();		
	}
}
