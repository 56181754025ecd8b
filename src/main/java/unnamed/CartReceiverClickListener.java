/*
 * Opens the receiver page from the cart. With no receiver yet it opens the page with action type
 * 211 at once; otherwise a CartReceiverLoadRunnable on a new thread fetches the default receiver
 * first. Both paths use request code 60234, which is the code CartReceiverResultListener filters
 * on.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.view.WeShopOrderCartView;

/**
 * 绑定收货人信息的事件响应对象
 */
public final class CartReceiverClickListener implements View.OnClickListener {
	/**
	 * 构造方法
	 * 
	 * @param view
	 *            购物车页面视图
	 */
	public CartReceiverClickListener(WeShopOrderCartView view) {
		cartView = view;
	}

	/**
	 * 购物车页面视图
	 */
	final WeShopOrderCartView cartView;

	/**
	 * 事件响应方法，跳转至收货地址页面
	 */
	@Override
	public void onClick(View v) {
		// The dialog is shown before either branch: the first branch dismisses it here, and the
		// second leaves that to the runnable.
		WeShopOrderCartView.getLoadingDialog(cartView).show();

		if (!WeShopOrderCartView.getCartInfo(cartView).hasReceiver) {
			Intent intent = new Intent(WeShopOrderCartView.getActivity(cartView), BaseActivity.class);
			intent.putExtra("IsModify", false);
			intent.putExtra("IsFirst", true);
			ActionItem actionItem = new ActionItem();
			actionItem.actionType = 211;
			intent.putExtra("ActionItem", actionItem);
			WeShopOrderCartView.getActivity(cartView).startActivityForResult(intent, 60234);
			WeShopOrderCartView.getLoadingDialog(cartView).dismiss();
		} else {
			new Thread(new CartReceiverLoadRunnable(this)).start();
		}
	}
}
