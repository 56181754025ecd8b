/*
 * On a click in the login view, opens the application-wide first link through the action helper.
 * If that link is null or empty, it shows a no-link toast instead.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3206567.MyApplication;
import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.WeShopLoginView;

public final class OpenFirstLinkClickListener implements View.OnClickListener {
    // 变量声明：登录视图
    private WeShopLoginView view;

    public OpenFirstLinkClickListener(WeShopLoginView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        if ((MyApplication.firstLink == null) || (MyApplication.firstLink.equals(""))) {
            // 提示不存在第一条链接
            Toast.makeText(WeShopLoginView.getActivity(this.view), WeShopLoginView.getActivity(this.view).getResources().getString(R.string.error_no_link), Toast.LENGTH_SHORT).show();
        } else {
            // 构建动作项
            ActionItem item = new ActionItem();
            // The link goes into sourceId, with the fixed action id 20 and type 10. The action
            // helper decides what these codes open.
            item.actionId = 20;
            item.actionType = 10;
            item.sourceId = MyApplication.firstLink;

            // 打开链接
            ActionHelper.open(WeShopLoginView.getActivity(this.view), item, null);
        }
    }

}
