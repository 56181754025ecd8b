/*
 * Appends a later page to the view's list on the handler thread, rebinds the adapter to that list
 * and refreshes the load state.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopFriendDynamicView;

final class DynamicMorePageApplier implements Runnable {
    private DynamicMorePageLoader loader;
    private FriendDynamicList page;

    DynamicMorePageApplier(final DynamicMorePageLoader task,
                           final FriendDynamicList pageResult) {
        loader = task;
        page = pageResult;
    }

    @Override
    public final void run() {
        // An empty page adds nothing, but the adapter is still notified and the load state still
        // updated.
        if (page.items.size() > 0) {
            WeShopFriendDynamicView.getItems(loader.view).addAll(page.items);
        }
        WeShopFriendDynamicView.getAdapter(loader.view).items = WeShopFriendDynamicView
                .getItems(loader.view);
        WeShopFriendDynamicView.getAdapter(loader.view).notifyDataSetChanged();
        WeShopFriendDynamicView.updateLoadState(loader.view);
    }
}
