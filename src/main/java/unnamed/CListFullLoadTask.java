/*
 * Background runnable that marks a CListFullView as loading, fetches its current page through
 * ApiClient and stores the result on the view. It then hands control back through the view's
 * handler: a failed result posts a CListFullAdapterUpdater, success calls postUpdate, and an
 * exception clears the loading flag and posts a CListFullErrorTask.
 */
package unnamed;

import cn.ralrotra.client3206567.view.CListFullView;

public final class CListFullLoadTask implements Runnable
{
	final CListFullView view;
	
	public CListFullLoadTask(CListFullView view)
	{
		this.view = view;
	}
	
	@Override
	public final void run() 
	{
		CListFullView.setLoading(view, true);
		
		try 
		{
			CListFullView.setResult(view, ApiClient.loadList(
					CListFullView.getActivity(view), 
					CListFullView.getActionItem(view),
					"", 
					CListFullView.getPage(view),
					0,
					CListFullView.getParam(view)));
			 
			CListFullView.setFirstLoad(view, false);
			if (!CListFullView.getResult(view).result.success)
			{
				ApiResult result = CListFullView.getResult(view).result;
				String message = CListFullView.getResult(view).result.message;
				CListFullView.getHandler(view).post(new CListFullAdapterUpdater(this, result, message));
			}
			else
				CListFullView.postUpdate(view);
		}
		catch (Exception e) 
		{
			CListFullView.setLoading(view, false);
			CListFullView.getHandler(view).post(new CListFullErrorTask(this, e));
		}
	}
}
