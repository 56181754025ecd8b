/*
 * Touch handler that lets the user drag the web view up and down together with its menu, and
 * treats a tap with no drag as back. A down event records the starting Y, a move shifts both views
 * by the change, and an up event goes back or finishes when no drag happened.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3206567.view.ContentShowView;

public final class WebViewTouchListener implements View.OnTouchListener
{
	private ContentShowView view;
	public WebViewTouchListener(ContentShowView view)
	{
		this.view = view;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent e)
	{
		switch (e.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			this.view.webviewtool_y = (int)e.getRawY();
			this.view.canscroll = true;
			this.view.change  = false;
			break;
		case MotionEvent.ACTION_UP:
			// A tap goes back through history, or finishes the activity when only one entry
			// remains.
			if (!this.view.change)
			{
		        if (this.view.historyback.size() > 1) this.view.back();
		        else this.view.context.finish();
			}
			this.view.canscroll = false;
			break;
		case MotionEvent.ACTION_MOVE:
			int dy = (int)e.getRawY() - this.view.webviewtool_y;
			int viewleft = view.getLeft();
			int menuleft = this.view.menu.getLeft();
			int viewtop = view.getTop() + dy;
			int viewright = view.getRight();
			int menuright =this.view.menu.getRight();
			int viewbottom = view.getBottom() + dy;
			// Moves of 5 px or less are ignored. A 4 px jitter keeps change false, so lifting the
			// finger still counts as a tap.
			if (this.view.canscroll && (Math.abs(viewtop - view.getTop()) > 5 || Math.abs(viewbottom - view.getBottom())>5))
			{
				// Keeps the view between the top edge at 0 and the bottom edge at screenHeight,
				// without changing its height.
				if (viewtop < 0)
				{
					viewtop = 0;
					viewbottom = 0 + view.getHeight();
				}
				if (viewbottom > this.view.screenHeight)
				{
					viewbottom = this.view.screenHeight;
					viewtop = viewbottom - view.getHeight();
				}
				view.layout(viewleft, viewtop, viewright, viewbottom);
				this.view.menu.layout(menuleft, viewtop, menuright, viewbottom);
				this.view.webviewtool_y = (int) e.getRawY();
				this.view.change = true;
			}
		}
		return false;
	}
}
