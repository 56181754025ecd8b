/*
 * A Runnable wrapper so that updateLoadState on the held view can be posted to a handler or run
 * later.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopFriendDynamicView;

public final class DynamicViewRefresher implements Runnable {
    private WeShopFriendDynamicView view;

    public DynamicViewRefresher(final WeShopFriendDynamicView host) {
        view = host;
    }

    @Override
    public final void run() {
        WeShopFriendDynamicView.updateLoadState(view);
    }
}
