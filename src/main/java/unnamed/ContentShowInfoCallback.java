/*
 * Detail callback that, on refresh, hands the content view's current page info to its activity's
 * onPageLoaded.
 */
package unnamed;

import cn.ralrotra.client3206567.view.ContentShowView;

public final class ContentShowInfoCallback implements DetailCallback
{
	private ContentShowView view;
	public ContentShowInfoCallback(ContentShowView view)
	{
		this.view = view;
	}
	
	@Override
	public void onRefresh()
	{
		this.view.context.onPageLoaded(this.view.contentshowInfo);
	}
}
