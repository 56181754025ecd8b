/*
 * Starts the share screen with the page's action item, the main title and the first main picture,
 * and passes an empty image URL when there are no pictures. It reads the binder's response at
 * click time, so that response must have a main section, as it does wherever the binder attaches
 * this listener.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3206567.ShareActivity;
import cn.ralrotra.client3206567.view.CommodityDetailPageView;

final class ShareClickListener implements View.OnClickListener {
    
    private DetailBinder owner;
    
    ShareClickListener(DetailBinder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(CommodityDetailPageView.getActivity(this.owner.view),
                ShareActivity.class);
        intent.putExtra("ActionItem", CommodityDetailPageView.getActionItem(this.owner.view));
        intent.putExtra("Title", this.owner.data.main.title);
        intent.putExtra("ImageURL", 
                (this.owner.data.main.pictures.length > 0) ? this.owner.data.main.pictures[0] : "");
        CommodityDetailPageView.getActivity(this.owner.view).startActivity(intent);
    }
}
