/*
 * Handles a choice in a list dialog built from a menu's actions: an index inside the action list
 * opens that action through ActionHelper, and the index just past the actions reruns the detail
 * page's load task unless the menu turns retry off.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client3206567.view.WeiboDetailPageView;

public final class WeiboActionClickListener implements DialogInterface.OnClickListener {
    private WeiboDetailPageView pageView;
    private ApiResult menu;
    private Context context;
    private CharSequence[] items;

    public WeiboActionClickListener(WeiboDetailPageView pageView, ApiResult menu, Context context, CharSequence[] items) {
        this.pageView = pageView;
        this.menu = menu;
        this.context = context;
        this.items = items;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // The action entries come first, followed by an optional retry entry
        if (which < this.menu.actions.size()) {
            ActionHelper.open(this.context, (ActionItem) this.menu.actions.get(which), null);
        } else if (which == this.menu.actions.size() && !this.menu.noRetry) {
            // With 3 actions, choice 3 lands here while noRetry is false; with noRetry set it goes
            // to the last branch, which starts no load.
            new Thread(WeiboDetailPageView.getLoadTask(this.pageView)).start();
        } else {
            CharSequence[] items = this.items;
        }
    }
}
