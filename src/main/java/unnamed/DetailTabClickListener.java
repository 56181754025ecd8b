/*
 * Switches the detail view to tab 0 on every click. The clicked view is not looked at, so one
 * instance can serve several controls.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopDetailPageView;

public final class DetailTabClickListener implements View.OnClickListener {
    private WeShopDetailPageView detailView;

    public DetailTabClickListener(WeShopDetailPageView detailView) {
        this.detailView = detailView;
    }

    @Override
    public final void onClick(View view) {
        this.detailView.setTab(0);
    }

}
