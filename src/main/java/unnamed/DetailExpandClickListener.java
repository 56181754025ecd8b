/*
 * Handles the expand control of the detail view. A folded panel is shown, its arrow is turned and
 * an expand animation runs. When the panel is not folded and the network is up, the selected SKU
 * and quantity are sent on as an action. When it is not folded and the network is down, nothing
 * happens.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopDetailPageView;

public final class DetailExpandClickListener implements View.OnClickListener {
    // 变量声明：详情视图
    private WeShopDetailPageView detailView;

    public DetailExpandClickListener(WeShopDetailPageView detailView) {
        this.detailView = detailView;
    }

    @Override
    public final void onClick(View view) {
        // 判断扩展图文区的状态
        if (WeShopDetailPageView.isFolded(this.detailView)) {
            // 展开
            // 显示图文区的内容
            WeShopDetailPageView.getFoldPanel(this.detailView).setVisibility(View.VISIBLE);

            // 旋转箭头的方向
            if (android.os.Build.VERSION.SDK_INT >= 11) {
                // View.setRotation exists from API level 11, so older devices keep the arrow
                // unturned.
                WeShopDetailPageView.getArrowView(this.detailView).setRotation(180f);
            }

            // 执行展开动画
            new ExpandAnimTask(this.detailView).execute(new Integer[]{Math.abs(WeShopDetailPageView.getFoldPanel(this.detailView).getHeight()), 15});
        } else if (NetworkChecker.isNetworkAvailable(WeShopDetailPageView.getActivity(this.detailView))) {
            // Both values are appended to the item's action parameter. With an actionParam of
            // "p?a=1", SKU 5 and a count of 2, the result is "p?a=1&SkuID=5&BuyCount=2".
            String url = WeShopDetailPageView.getDetailItem(this.detailView).actionParam + "&SkuID="
                    + WeShopDetailPageView.getSkuId(this.detailView) + "&BuyCount="
                    + WeShopDetailPageView.getQuantityPicker(this.detailView).getValue();

            // 执行动作
            ActionItem item = new ActionItem();
            item.actionType = 230;
            item.actionParam = url;

            ActionHelper.open(WeShopDetailPageView.getActivity(this.detailView), item, null);
        }
    }

}
