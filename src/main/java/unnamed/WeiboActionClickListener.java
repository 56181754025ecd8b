package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client3206567.view.WeiboDetailPageView;

/**
 * Handles clicks on a menu built from the result's actions plus an optional retry entry.
 */
public final class WeiboActionClickListener implements DialogInterface.OnClickListener {
    private WeiboDetailPageView pageView;
    private ApiResult menu;
    private Context context;
    private CharSequence[] items;

    public WeiboActionClickListener(WeiboDetailPageView paramWeiboDetailPageView, ApiResult paramApiResult, Context paramContext, CharSequence[] paramArrayOfCharSequence) {
        this.pageView = paramWeiboDetailPageView;
        this.menu = paramApiResult;
        this.context = paramContext;
        this.items = paramArrayOfCharSequence;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // The action entries come first, followed by an optional retry entry
        if (paramInt < this.menu.actions.size()) {
            ActionHelper.open(this.context, (ActionItem) this.menu.actions.get(paramInt), null);
        } else if (paramInt == this.menu.actions.size() && !this.menu.noRetry) {
            new Thread(WeiboDetailPageView.getLoadTask(this.pageView)).start();
        } else {
            CharSequence[] localItems = this.items;
        }
    }
}
