/*
 * Handles clicks on the second panel: it opens the second action stored on the view at click time,
 * using the binder's activity as context.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.CommodityDetailPageView;

final class SecondActionListener implements View.OnClickListener {
    
    private DetailBinder owner;
    
    SecondActionListener(DetailBinder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ActionHelper.open(
                this.owner.activity, 
                CommodityDetailPageView.getSecondAction(this.owner.view), null);
    }
}
