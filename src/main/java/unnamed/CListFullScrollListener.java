/*
 * Loads the next page of a CListFullView when the list is scrolled to its end, showing the footer
 * and running the view's load task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.CListFullView;

public final class CListFullScrollListener implements PageScrollCallback
{
	private CListFullView view;

	public CListFullScrollListener(CListFullView view)
	{
		this.view = view;
	}
	
	@Override
	public final void onScroll(int first, int visible, int total) 
	{
		// The check passes only when the last row is visible and the list is longer than the
		// screen, e.g. first 7, visible 3, total 10. Recording first prevents a repeat load at the
		// same position.
		if (visible < total && first + visible == total && first != CListFullView.getLastVisibleIndex(view))
		{			
			CListFullView.setLastVisibleIndex(view, first);
			
			// load the next page when the end of the list is reached
			if (CListFullView.getPage(view) < CListFullView.getPageCount(view) && !CListFullView.isLoading(view))
			{
				CListFullView.setRefresh(view, false);
				CListFullView.nextPage(view);
				CListFullView.getFooterView(view).setVisibility(View.VISIBLE);
				new Thread(CListFullView.getLoadTask(view)).start();
			 }
		  }
	}
}
