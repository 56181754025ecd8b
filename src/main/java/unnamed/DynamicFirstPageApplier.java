/*
 * Runs two seconds after DynamicFirstPageLoader fetches page 1. It replaces the view's list with
 * that page, points the adapter at it and redraws. It reads the loader's view field, so the loader
 * must be built with its host first.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopFriendDynamicView;

final class DynamicFirstPageApplier implements Runnable {
    private DynamicFirstPageLoader loader;
    private FriendDynamicList page;

    DynamicFirstPageApplier(final DynamicFirstPageLoader task,
                            final FriendDynamicList pageResult) {
        loader = task;
        page = pageResult;
    }

    @Override
    public final void run() {
        // Sets the stored page back to 1, overwriting the server's current page that the loader
        // stored.
        WeShopFriendDynamicView
                .setPage(loader.view,
                        1);
        // Clears the list the adapter may still hold before setItems swaps in the page's items;
        // the adapter is then pointed at whatever list the view now holds.
        WeShopFriendDynamicView.getItems(loader.view).clear();
        WeShopFriendDynamicView.setItems(loader.view, page.items);
        WeShopFriendDynamicView.getAdapter(loader.view).items = WeShopFriendDynamicView
                .getItems(loader.view);
        WeShopFriendDynamicView.getAdapter(loader.view).notifyDataSetChanged();
        WeShopFriendDynamicView.updateLoadState(loader.view);
    }
}
