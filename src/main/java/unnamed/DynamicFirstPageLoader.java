/*
 * Fetches the first page of friend dynamics, 20 items, on whatever thread runs it. It records the
 * server's page number and page count on the view and sets the end flag when they match. On
 * success it hands the result to DynamicFirstPageApplier after a two-second delay; on a failed
 * status nothing is posted.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopFriendDynamicView;

public final class DynamicFirstPageLoader implements Runnable {
    final WeShopFriendDynamicView view;

    public DynamicFirstPageLoader(final WeShopFriendDynamicView host) {
        view = host;
    }

    @Override
    public final void run() {
        try {
            final FriendDynamicList pageResult = ApiClient.getFriendDynamics(
                    WeShopFriendDynamicView.getActivity(view),
                    1,
                    20);
            // On a failed status the view keeps its old page data and no applier is scheduled.
            if (pageResult.status.success) {
                WeShopFriendDynamicView
                        .setPage(view, pageResult.pageInfo.current);
                WeShopFriendDynamicView.setPageCount(view,
                        pageResult.pageInfo.total);
                // Example: current 3 of total 3 marks the end, while 1 of 3 clears the flag so
                // more pages can load.
                if (WeShopFriendDynamicView.getPage(view) == WeShopFriendDynamicView
                        .getPageCount(view)) {
                    WeShopFriendDynamicView.getLoadState(view).isEnd = true;
                } else {
                    WeShopFriendDynamicView.getLoadState(view).isEnd = false;
                }
                WeShopFriendDynamicView.getHandler(view).postDelayed(
                        new DynamicFirstPageApplier(this, pageResult), 2000L);
            }
        } catch (Exception e) {
            // Exceptions from the request are only printed, so the view is left untouched.
            e.printStackTrace();
        }
    }
}
