/*
 * Handles clicks on the link button it is attached to: it opens the link action stored on the view
 * at click time, using the binder's activity as context.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.CommodityDetailPageView;

final class ThumbClickListener implements View.OnClickListener {
    
    private DetailBinder owner;
    
    ThumbClickListener(DetailBinder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ActionHelper.open(
                this.owner.activity, 
                CommodityDetailPageView.getLinkAction(this.owner.view), null);
    }
}
