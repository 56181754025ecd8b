/*
 * Guards the cart submit. Without a receiver it only shows a message; otherwise it shows the
 * loading dialog and posts a CartSubmitStarter to the view's handler. CartSubmitRunnable closes
 * that dialog later.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopOrderCartView;

/**
 * 购物车的提交按钮事件响应类
 */
public final class CartSubmitClickListener implements View.OnClickListener {
	/**
	 * 构造方法
	 * 
	 * @param view
	 *            购物车页面视图
	 */
	public CartSubmitClickListener(WeShopOrderCartView view) {
		this.cartView = view;
	}

	/**
	 * 购物车页面视图
	 */
	final WeShopOrderCartView cartView;

	/**
	 * 事件响应方法，提交购物车，并跳转至付款页面
	 */
	@Override
	public void onClick(View v) {
		// 如果没有收货人地址，则无法提交订单
		if (WeShopOrderCartView.getCartInfo(cartView).receiver != null) {
			WeShopOrderCartView.getLoadingDialog(cartView).show();
			WeShopOrderCartView.getHandler(cartView).post(new CartSubmitStarter(this));
		} else {
			WeShopOrderCartView.showMessage(cartView, WeShopOrderCartView.getActivity(cartView), "请填写收货地址！");
		}
	}
}
