/*
 * Touch listener on the page view. When float buttons are enabled and the toolbar is visible, any
 * touch hides the toolbar and shows the bookmark and share buttons again, reversing what a tap in
 * ToolbarDragTouchListener did. On down and up it also gives the view focus.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3206567.HtmlModeActivity;

final class HtmlFocusTouchListener implements View.OnTouchListener{
	private WebViewInitTask owner;
	
	HtmlFocusTouchListener(WebViewInitTask owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if(this.owner.owner.owner.webModeInfo.useFloatButtons && 
			HtmlModeActivity.getToolbar(this.owner.owner.owner).getVisibility() == View.VISIBLE) {
			HtmlModeActivity.getToolbar(this.owner.owner.owner).setVisibility(View.GONE);
			HtmlModeActivity.getBookmarkButton(this.owner.owner.owner).setVisibility(View.VISIBLE);
			HtmlModeActivity.getShareButton(this.owner.owner.owner).setVisibility(View.VISIBLE);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
            if (!v.hasFocus()) {
                v.requestFocus();
            }
            break;
		}
		// Returning false leaves the event to the view's own handling, so scrolling and clicks
		// still work.
		return false;
	}
}
