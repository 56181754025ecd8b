/*
 * Closes the cart page's dialog whichever button was pressed; the cart view passed in is ignored,
 * so one instance can serve any dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3206567.view.WeShopOrderCartView;

/**
 * 关闭对话框的事件响应
 */
public final class CartDismissListener implements android.content.DialogInterface.OnClickListener {
	/**
	 * 构造方法
	 * 
	 * @param view
	 *            购物车页面视图
	 */
	public CartDismissListener(WeShopOrderCartView view) {

	}

	/**
	 * 事件响应方法，关闭对话框
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
