/*
 * Runs off the UI thread and mirrors DynamicFirstPageLoader, but requests the next page and
 * filters the result before posting it. Page number, page count and end flag are written to the
 * view at once. The items reach the view only through DynamicMorePageApplier two seconds later.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopFriendDynamicView;

/**
 * Fetches the page after the one stored on the view, 20 items, then overwrites that number with the
 * server's current page.
 */
public final class DynamicMorePageLoader implements Runnable {
    final WeShopFriendDynamicView view;

    public DynamicMorePageLoader(final WeShopFriendDynamicView host) {
        view = host;
    }

    @Override
    public final void run() {
        try {
            final FriendDynamicList pageResult = ApiClient.getFriendDynamics(
                    WeShopFriendDynamicView.getActivity(view),
                    WeShopFriendDynamicView.getPage(view) + 1,
                    20);
            if (pageResult.status.success) {
                WeShopFriendDynamicView
                        .setPage(view, pageResult.pageInfo.current);
                WeShopFriendDynamicView.setPageCount(view,
                        pageResult.pageInfo.total);
                // Example: stored page 2 requests page 3; if the server answers current 3 and
                // total 3, isEnd becomes true.
                if (WeShopFriendDynamicView.getPage(view) == WeShopFriendDynamicView
                        .getPageCount(view)) {
                    WeShopFriendDynamicView.getLoadState(view).isEnd = true;
                } else {
                    WeShopFriendDynamicView.getLoadState(view).isEnd = false;
                }
                // drop type-4 entries that have no content text
                for (int i = 0; i < pageResult.items.size(); i++) {
                    if (((DynamicItem) pageResult.items.get(i)).type == 4
                            && ((DynamicItem) pageResult.items.get(i)).content.text == null) {
                        pageResult.items.remove(i);
                        i--;
                    }
                }
                WeShopFriendDynamicView.getHandler(view).postDelayed(
                        new DynamicMorePageApplier(this, pageResult), 2000L);
            }
        } catch (Exception e) {
            // Failures are only printed, so the view keeps its previous page number and no applier
            // is posted.
            e.printStackTrace();
        }
    }
}
