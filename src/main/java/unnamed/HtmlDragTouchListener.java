/*
 * Lets the user drag a floating button and the share button up and down together over the HTML
 * page, and treats a plain tap as back navigation. Down stores the raw Y and resets the dragging
 * and moved flags kept in HtmlModeActivity, move shifts both views, and up either swallows a
 * finished drag or handles the tap. ToolbarDragTouchListener uses the same flags on the same
 * activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3206567.HtmlModeActivity;
import cn.ralrotra.client3206567.R;

final class HtmlDragTouchListener implements View.OnTouchListener {
	final WebViewInitTask owner;
	
	HtmlDragTouchListener(WebViewInitTask owner) {
		this.owner = owner;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			HtmlModeActivity.setLastY(this.owner.owner.owner, (int)event.getRawY());
			HtmlModeActivity.setDragging(this.owner.owner.owner, true);
			HtmlModeActivity.setMoved(this.owner.owner.owner, false);
			break;
		case MotionEvent.ACTION_MOVE:
			// dy is measured from the last applied move, not from the down event, because lastY
			// only advances when the views are actually moved.
			int dy = (int)event.getRawY() - HtmlModeActivity.getLastY(this.owner.owner.owner);
			int l_w = v.getLeft();
			int l_w_left = HtmlModeActivity.getShareButton(this.owner.owner.owner).getLeft();
			int t_w = v.getTop() + dy, b_w = v.getBottom() + dy;
			int r_w = v.getRight();
			int r_w_right = HtmlModeActivity.getShareButton(this.owner.owner.owner).getRight();
			// Both tests reduce to |dy| > 5. For example, lastY 300 and raw Y 304 gives dy 4 and
			// no move, but the next event at 306 gives dy 6 and moves the views.
			if (HtmlModeActivity.isDragging(this.owner.owner.owner) &&
				((Math.abs(t_w - v.getTop()) > 5) ||
				(Math.abs(b_w - v.getBottom()) > 5))) {				
				// The clamp keeps the view between 0 and getContentHeight without changing its height.
				if(t_w < 0){
					t_w = 0; b_w = 0+v.getHeight();}
				// For example, with content height 1000, a view 120 high and a new bottom of 1030,
				// the bottom becomes 1000 and the top becomes 880.
				if(b_w > HtmlModeActivity.getContentHeight(this.owner.owner.owner)){
					b_w = HtmlModeActivity.getContentHeight(this.owner.owner.owner); t_w = b_w - v.getHeight();}		
				v.layout(l_w, t_w, r_w, b_w);
				// The share button keeps its own left and right but takes the same top and bottom,
				// so the two stay level.
				HtmlModeActivity.getShareButton(this.owner.owner.owner).layout(l_w_left, t_w, r_w_right, b_w);
				HtmlModeActivity.setLastY(this.owner.owner.owner, (int)event.getRawY());
				HtmlModeActivity.setMoved(this.owner.owner.owner, true);
			}
			break;

		case MotionEvent.ACTION_UP:
			if (HtmlModeActivity.hasMoved(this.owner.owner.owner)) {
				HtmlModeActivity.setDragging(this.owner.owner.owner, false);
				// The release is taken, so the button's click listener does not act on a drag.
				return true;
			} else {
				// A tap goes back in the page history first; the exit dialog only appears when
				// there is nothing to go back to.
				if (this.owner.owner.owner.webView.canGoBack()) {
					this.owner.owner.owner.webView.goBack();
					return true;
				} else {
					new AlertDialog.Builder(this.owner.owner.owner)
						.setIcon(R.drawable.dialog_icon)
						.setTitle(R.string.alert_title)
						.setMessage(R.string.exit_confirm)
						.setPositiveButton(R.string.btn_ok, new ExitConfirmListener(this))
						.setNegativeButton(R.string.btn_cancel, new ExitCancelListener(this))
						.show();
				}
				// taken, or the click listener would ask a second time
				return true;
			}
		}
		return false;
	}
}
