/*
 * Applies a receiver returned from the receiver page to the cart. It fills the name and phone rows
 * and records the receiver id and the cart info's receiver. It starts a FreightCalcRunnable when
 * the chosen receiver changed. Only request code 60234 with result code 10002 or 10003 is handled;
 * any other result is ignored.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3206567.view.WeShopOrderCartView;

/**
 * 通过收货人新增编辑页面返回的结果重新绑定收货人按钮上的内容描述
 */
public final class CartReceiverResultListener implements ActivityResultListener {
	/**
	 * 构造方法
	 * 
	 * @param view
	 *            购物车页面视图
	 */
	public CartReceiverResultListener(WeShopOrderCartView view) {
		this.cartView = view;
	}

	/**
	 * 购物车页面视图
	 */
	final WeShopOrderCartView cartView;

	/**
	 * 事件响应方法
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == 60234) {
			if (resultCode == 10002 || resultCode == 10003) {
				ReceiverInfo receiverInfo = (ReceiverInfo) intent.getSerializableExtra("ReceiverInfo");

				if (receiverInfo != null) {
				    WeShopOrderCartView.getNameView(cartView).setVisibility(View.VISIBLE);
				    WeShopOrderCartView.getPhoneView(cartView).setVisibility(View.VISIBLE);
				    WeShopOrderCartView.getHintView(cartView).setVisibility(View.GONE);
					// The label prefers address over fullAddress, so prefix P, name N and address
					// A give "P N  A". If both are empty, the name row keeps its old text.
					String rcvBy = WeShopOrderCartView.getActivity(cartView).getResources().getString(R.string.receiver_prefix);
					if (!receiverInfo.address.equals("")) {
				        WeShopOrderCartView.getNameView(cartView).setText(rcvBy + " " + receiverInfo.receiverName + "  " + receiverInfo.address);
					} else if (!receiverInfo.fullAddress.equals("")) {
				        WeShopOrderCartView.getNameView(cartView).setText(rcvBy + " " + receiverInfo.receiverName + "  " + receiverInfo.fullAddress);
					}

				    WeShopOrderCartView.getPhoneView(cartView).setText(receiverInfo.mobileNumber);
				    WeShopOrderCartView.setReceiverId(cartView, receiverInfo.id);
				    // The submit checks the cart info's receiver, so a receiver added here counts too.
				    WeShopOrderCartView.getCartInfo(cartView).receiver = receiverInfo;
				    WeShopOrderCartView.getCartInfo(cartView).hasReceiver = true;

				    // Comparing against the selected id skips the freight request when the same
				    // receiver comes back. The id is stored before the thread starts, so a
				    // repeated result does not start a second request.
				    if (WeShopOrderCartView.getSelectedReceiverId(cartView) != receiverInfo.id) {
				        WeShopOrderCartView.setSelectedReceiverId(cartView, receiverInfo.id);
				        new Thread(new FreightCalcRunnable(this, receiverInfo)).start();
					}
				}
			}
		}
	}
}
