/*
 * Starts the cart's own action item through ActionHelper when the cart's action button is clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopOrderCartView;

/**
 * 购物车动作按钮的事件响应类
 */
public final class CartActionClickListener implements View.OnClickListener {
	/**
	 * 构造方法
	 * 
	 * @param view
	 *            购物车页面视图
	 */
	public CartActionClickListener(WeShopOrderCartView view) {
		cartView = view;
	}

	private WeShopOrderCartView cartView;

	/**
	 * 事件响应方法，启动购物车信息中的动作
	 */
	@Override
	public void onClick(View v) {
		// The action item is read from the cart info at click time, so a cart info replaced after
		// construction is still used.
		ActionHelper.open(WeShopOrderCartView.getActivity(cartView), WeShopOrderCartView.getCartInfo(cartView).actionItem, null);
	}
}
