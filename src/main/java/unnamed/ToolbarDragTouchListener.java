/*
 * Lets the user drag a view and the bookmark button up and down as one, using the lastY, dragging
 * and moved state held in HtmlModeActivity and shared with HtmlDragTouchListener. A tap without
 * movement shows the toolbar and hides the bookmark and share buttons. HtmlFocusTouchListener
 * reverses this when the page is touched. The listener returns false for every event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3206567.HtmlModeActivity;

final class ToolbarDragTouchListener implements View.OnTouchListener {
	private WebViewInitTask owner;
	ToolbarDragTouchListener(WebViewInitTask owner) {
		this.owner = owner;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			HtmlModeActivity.setLastY(this.owner.owner.owner, (int)event.getRawY());
			HtmlModeActivity.setMoved(this.owner.owner.owner, false);
			HtmlModeActivity.setDragging(this.owner.owner.owner, true);
			break;
		case MotionEvent.ACTION_MOVE:
			int dy = (int)event.getRawY() - HtmlModeActivity.getLastY(this.owner.owner.owner);
			int l_w = HtmlModeActivity.getBookmarkButton(this.owner.owner.owner).getLeft(); int l_t = v.getLeft();
			int t_w = v.getTop() + dy, b_w = v.getBottom() + dy;
			int r_w = HtmlModeActivity.getBookmarkButton(this.owner.owner.owner).getRight(); int r_t = v.getRight();
			// As in the share drag, only |dy| > 5 moves anything. Because lastY stays put until a
			// move is applied, small steps add up: 3 then 4 pixels gives dy 7 and one move.
			if (HtmlModeActivity.isDragging(this.owner.owner.owner) &&
				((Math.abs(t_w - v.getTop()) > 5) ||
				(Math.abs(b_w - v.getBottom()) > 5))) {
				// The clamp keeps the view between 0 and getContentHeight without changing its height.
				if(t_w < 0){
					t_w = 0; b_w = 0+v.getHeight();}
				if(b_w > HtmlModeActivity.getContentHeight(this.owner.owner.owner)){
					b_w = HtmlModeActivity.getContentHeight(this.owner.owner.owner); t_w = b_w - v.getHeight();}
				// The dragged view keeps its own left and right (l_t, r_t) and the bookmark button
				// keeps its own (l_w, r_w); only the top and bottom are shared.
				v.layout(l_t, t_w, r_t, b_w);
				HtmlModeActivity.getBookmarkButton(this.owner.owner.owner).layout(l_w, t_w, r_w, b_w);
				HtmlModeActivity.setLastY(this.owner.owner.owner, (int)event.getRawY());
				HtmlModeActivity.setMoved(this.owner.owner.owner, true);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!HtmlModeActivity.hasMoved(this.owner.owner.owner)) {
				if (HtmlModeActivity.getToolbar(this.owner.owner.owner).getVisibility() != View.VISIBLE) {
					HtmlModeActivity.getToolbar(this.owner.owner.owner).setVisibility(View.VISIBLE);
					HtmlModeActivity.getBookmarkButton(this.owner.owner.owner).setVisibility(View.GONE);
					HtmlModeActivity.getShareButton(this.owner.owner.owner).setVisibility(View.GONE);
				}
			}
			// Dragging is cleared on every release, moved or not, so move events are ignored until
			// the next down sets it again.
			HtmlModeActivity.setDragging(this.owner.owner.owner, false);
			break;
		}
		return false;
	}
}
