/*
 * Opens the album screen for the detail page's pictures when the large picture is tapped. The host
 * activity and the picture array are read through the owning binder's view at click time, not when
 * the listener is created.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3206567.AlbumActivity;
import cn.ralrotra.client3206567.view.CommodityDetailPageView;

final class AlbumOpenListener implements View.OnClickListener {
    
    private DetailBinder owner;
    
    AlbumOpenListener(DetailBinder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Intent intent= new Intent(CommodityDetailPageView.getActivity(this.owner.view), AlbumActivity.class);
        intent.putExtra("isExtends", true);
        intent.putExtra("piclist", CommodityDetailPageView.getPictures(this.owner.view));
        CommodityDetailPageView.getActivity(this.owner.view).startActivity(intent);
    }
}
