/*
 * Handles clicks on the main button: it opens the main action stored on the view at click time,
 * using the binder's activity as context.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.CommodityDetailPageView;

final class MainActionListener implements View.OnClickListener {
    
    private DetailBinder owner;
    
    MainActionListener(DetailBinder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ActionHelper.open(
                this.owner.activity, 
                CommodityDetailPageView.getMainAction(this.owner.view), null);
    }
}
