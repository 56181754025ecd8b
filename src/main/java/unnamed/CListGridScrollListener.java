/*
 * Scroll listener for a CListGridImgTxtView. When the grid reaches its last row and more pages
 * remain, it advances the page, shows the progress dialog and starts the view's load task on a new
 * thread.
 */
package unnamed;

import android.widget.AbsListView;

import cn.ralrotra.client3206567.view.CListGridImgTxtView;

public final class CListGridScrollListener implements AbsListView.OnScrollListener
{
	private CListGridImgTxtView view;

	public CListGridScrollListener(CListGridImgTxtView view)
	{
		this.view = view;
	}
	
	@Override
	public final void onScroll(AbsListView view, int first, int visibleCount, int totalCount) 
	{
		if (visibleCount < totalCount && first + visibleCount == totalCount &&
			first != CListGridImgTxtView.getLastVisibleIndex(this.view))
	    {
			if (CListGridImgTxtView.getPage(this.view) < CListGridImgTxtView.getPageCount(this.view) && !CListGridImgTxtView.isLoading(this.view))
			{
				// The index is recorded only when a load actually starts, so an end reached during
				// a load is checked again on the next scroll event.
				CListGridImgTxtView.setLastVisibleIndex(this.view, first);
				CListGridImgTxtView.setRefresh(this.view, false);
				CListGridImgTxtView.nextPage(this.view);
				CListGridImgTxtView.getProgressDialog(this.view).show();
				new Thread(CListGridImgTxtView.getLoadTask(this.view)).start();
			}
	    }
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) 
	{
		
	}
}
