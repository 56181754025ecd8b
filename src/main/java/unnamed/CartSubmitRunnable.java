/*
 * Submits the cart and routes to the next page. It rebuilds the remark and coupon query fragments
 * on the view and builds the submit URL from the cart id, receiver id and order identity. The
 * fetched bytes are parsed into a SubmitResponse. On success it sets result 10009 on the activity
 * and opens either the pay page or the action 200003 page flagged buyok. A rejection posts
 * CartSubmitErrorRunnable to the handler.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.WeShopPayActivity;
import cn.ralrotra.client3206567.view.WeShopOrderCartView;

import java.net.URLEncoder;

final class CartSubmitRunnable implements Runnable {
	CartSubmitRunnable(CartSubmitStarter startCheckout) {
		this.task = startCheckout;
	}

	public final void run() {
		try {
			// Clearing first keeps fragments from an earlier submit out of this one.
			WeShopOrderCartView.clearParams(task.listener.cartView);
			for (int i = 0; i < task.listener.cartView.remarks.size(); ++i) {
				// Empty remarks are skipped. A remark "a b" on an entry with count 2 becomes
				// "&sellerComment_2=a+b", because URLEncoder turns spaces into plus signs.
				if (!task.listener.cartView.remarks.get(i).remark.equals("")) {
				    WeShopOrderCartView.appendRemark(task.listener.cartView, "&sellerComment_" + task.listener.cartView.remarks.get(i).count + "="
							+ URLEncoder.encode(task.listener.cartView.remarks.get(i).remark));
				}
			}

			for (int j = 0; j < task.listener.cartView.couponSelections.size(); ++j) {
				// Only checked selections whose id is not -1 are sent; index 1 with id 7 gives
				// "&counponId_1=7".
				if (task.listener.cartView.couponSelections.get(j).checked && task.listener.cartView.couponSelections.get(j).selectedId != -1) {
				    WeShopOrderCartView.appendCoupon(task.listener.cartView, "&counponId_" + task.listener.cartView.couponSelections.get(j).index + "="
							+ task.listener.cartView.couponSelections.get(j).selectedId);
				}
			}

			BaseActivity context = WeShopOrderCartView.getActivity(task.listener.cartView);
			String cartId = WeShopOrderCartView.getCartId(task.listener.cartView);
			String remarkParams = WeShopOrderCartView.getRemarkParams(task.listener.cartView);
			String couponParams = WeShopOrderCartView.getCouponParams(task.listener.cartView);
			long receiverId = WeShopOrderCartView.getReceiverId(task.listener.cartView);
			String identity = WeShopOrderCartView.getCartInfo(task.listener.cartView).identity;

			String url = ServerConfig.getBaseUrl(context, "") + "/weshop/order/WsOrderCartSubmit." + ServerConfig.extension + "?CartID=" + cartId + remarkParams + couponParams
					+ "&ReceiverId=" + receiverId + "&OrderIdentity=" + identity + ServerConfig.getCommonParams(context);

			SubmitResponse submitResponse = new SubmitResponse(HttpHelper.fetch(context, url, 0, true, false));

			// The dialog is dismissed before branching, so success and rejection both close it;
			// the catch closes it when an exception is thrown.
			WeShopOrderCartView.getLoadingDialog(task.listener.cartView).dismiss();

			if (submitResponse.status.success) {
				Intent intent = new Intent();
				WeShopOrderCartView.getActivity(task.listener.cartView).setResult(10009, intent);

				if (submitResponse.needPayment) {
					intent = new Intent(WeShopOrderCartView.getActivity(task.listener.cartView), WeShopPayActivity.class);
					intent.putExtra("TIDs", submitResponse.tids);
					intent.putExtra("PayTypeList", submitResponse.payTypeList);
					WeShopOrderCartView.getActivity(task.listener.cartView).startActivityForResult(intent, 60234);
				} else {

					intent = new Intent(WeShopOrderCartView.getActivity(task.listener.cartView), BaseActivity.class);
					ActionItem action = new ActionItem();
					action.actionType = 200003;
					intent.putExtra("buyok", true);
					intent.putExtra("ActionItem", action);
					WeShopOrderCartView.getActivity(task.listener.cartView).startActivityForResult(intent, 60234);
				}
			} else {
			    WeShopOrderCartView.getHandler(task.listener.cartView).post(new CartSubmitErrorRunnable(this, submitResponse));
			}
		} catch (Exception e) {
			// Exceptions only close the dialog and log; no message is shown to the user.
			WeShopOrderCartView.getLoadingDialog(task.listener.cartView).dismiss();
			e.printStackTrace();
		}
	}

	final CartSubmitStarter task;
}
