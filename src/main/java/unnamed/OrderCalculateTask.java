/*
 * Runs off the UI thread: reads the activity and order info from the submit view, calls
 * WsOrderCalculate synchronously, parses a SubmitResult and posts it back through the view's
 * handler.
 */
package unnamed;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.view.WeShopOrderSubmitView;

/** Asks the server for the discounts of the order as chosen, and hands them to the view. */
final class OrderCalculateTask implements Runnable {
	final SubmitCouponClickListener task;

	OrderCalculateTask(SubmitCouponClickListener task) {
		this.task = task;
	}

	@Override
	public void run() {
		try {
			BaseActivity context = WeShopOrderSubmitView.getActivity(task.view);
			// The order's own actionParam forms the query, with the common parameters appended
			// after it.
			String url = ServerConfig.getBaseUrl(context, "") + "/weshop/order/WsOrderCalculate." + ServerConfig.extension + "?"
					+ WeShopOrderSubmitView.getOrderInfo(task.view).action.actionParam + ServerConfig.getCommonParams(context);
			SubmitResult result = new SubmitResult(HttpHelper.request(context, url, 0, true, false));
			WeShopOrderSubmitView.getHandler(task.view).post(new SubmitResultRunnable(this, result));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
