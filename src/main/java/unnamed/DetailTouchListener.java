/*
 * Handles touches on a content page's inner view. On a touch it shows the menu and back controls,
 * and during moves it decides whether the outer content layout may respond. The downX and moveX
 * fields on the ContentShowView carry state between events, so a move is compared against the last
 * press. It always returns false, so the touched view still handles each event itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3206567.view.ContentShowView;

public final class DetailTouchListener implements View.OnTouchListener {
    
    private ContentShowView view;
    private ActionItem item;
        
    public DetailTouchListener(
            ContentShowView view, 
            ActionItem item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Unless the item's displayMode is 1, any touch hides the toolbar and shows the menu and
        // back button.
        if (this.item.displayMode != 1) {
            this.view.toolbar.setVisibility(View.GONE);
            this.view.menu.setVisibility(View.VISIBLE);
            this.view.goback.setVisibility(View.VISIBLE);
        }
        
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN: 
                // downX records the press point so that moves can tell the swipe direction.
                this.view.downX = event.getX();
                // Focus is requested on both press and release, so the view holds input focus
                // after it is touched.
                if (!v.hasFocus()) {
                    v.requestFocus();
                }
                break;
            case MotionEvent.ACTION_UP: 
                if (!v.hasFocus()) {
                    v.requestFocus();
                }
                break;
            case MotionEvent.ACTION_MOVE: 
                // A press at x=300 dragged to x=340 gives 300 - 340 = -40, a rightward drag, which
                // with scrollX 0 makes the outer layout touchable; a leftward drag or a scrolled
                // view makes it untouchable.
                this.view.moveX = event.getX();
                
                // 已滾動到最左且向右滑動時才允許外層響應觸摸
                if ((v.getScrollX() == 0) && (this.view.downX - this.view.moveX < 0.0F)) {
                    this.view.context.contentLayout.setTouchable(true);
                } else {
                    this.view.context.contentLayout.setTouchable(false);
                }
                
                break;
        }
        return false;
    }
}
