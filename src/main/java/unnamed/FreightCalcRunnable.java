/*
 * Runs on a thread started by CartReceiverResultListener. It asks the server for the cart's
 * freight using the receiver's city and the receiver id, then posts the parsed FreightResponse to
 * the view's handler as a FreightResultRunnable.
 */
package unnamed;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.view.WeShopOrderCartView;

final class FreightCalcRunnable implements Runnable {
	FreightCalcRunnable(CartReceiverResultListener cartReceiverResultListener, ReceiverInfo receiverInfo) {
		this.listener = cartReceiverResultListener;
		this.receiverInfo = receiverInfo;
	}

	public final void run() {
		try {
			BaseActivity context = WeShopOrderCartView.getActivity(listener.cartView);
			String cartId = WeShopOrderCartView.getCartId(listener.cartView);
			int cityId = receiverInfo.cityId;
			// The receiver id comes from the view, which the result listener sets before it starts
			// this thread.
			long receiverId = WeShopOrderCartView.getReceiverId(listener.cartView);

			String yunfeiUrl = ServerConfig.getBaseUrl(context, "") + "/weshop/order/WsOrderCartYunfeiCalculator." + ServerConfig.extension + "?&cartId=" + cartId
					+ "&cityId=" + cityId + "&receiverId=" + receiverId + ServerConfig.getCommonParams(context);

			byte[] yunfeiResult = HttpHelper.fetch(context, yunfeiUrl, 0, true, false);
			FreightResponse yunfeiResponse = new FreightResponse(yunfeiResult);

			WeShopOrderCartView.getHandler(listener.cartView).post(new FreightResultRunnable(this, yunfeiResponse));
		} catch (Exception e) {
			// On failure nothing is posted, so the freight labels and the total keep their old
			// values.
			e.printStackTrace();
		}

	}

	final CartReceiverResultListener listener;
	private ReceiverInfo receiverInfo;
}
