/*
 * Keeps a WeShopMyOrderView, and bindOrder forwards each order it receives to that view's
 * showOrder.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopMyOrderView;

public class OrderViewHolder
{

    public final WeShopMyOrderView orderView;

    public OrderViewHolder(WeShopMyOrderView weshopmyorderview)
    {
        orderView = weshopmyorderview;
    }

    public void bindOrder(MyOrderInfo myorderinfo)
    {
        orderView.showOrder(myorderinfo);
    }
}
