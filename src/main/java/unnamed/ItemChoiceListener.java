package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client3206567.view.CommodityDetailPageView;

/**
 * 處理彈出對話框中點選事件
 */
public final class ItemChoiceListener implements DialogInterface.OnClickListener {
    
    private CommodityDetailPageView view;
    private ApiResult info;
    private Context context;
    private CharSequence[] items;
    
    public ItemChoiceListener(
            CommodityDetailPageView view, 
            ApiResult info, 
            Context context, 
            CharSequence[] items) {
        this.view = view;
        this.info = info;
        this.context = context;
        this.items = items;
    }

    /**
     * An index below the action count runs that action. The index just past them reloads the page
     * unless noRetry is set. Other choices take no action here.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which < this.info.actions.size()) {
            ActionHelper.open(
                    this.context, 
                    (ActionItem)this.info.actions.get(which), null);
        } else if ((which == this.info.actions.size()) && (this.info.noRetry == false)) {
            new Thread(CommodityDetailPageView.getLoadTask(this.view)).start();
        } else {
            CharSequence[] items = this.items;
        }
    }
}
