/*
 * Applies a freight response on the UI handler. It relabels the first goods entry of each group
 * whose type matches a response item, refreshes the list and recomputes the displayed total. A
 * rejected response shows its message instead.
 */
package unnamed;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.WeShopOrderCartView;

import java.util.ArrayList;

final class FreightResultRunnable implements Runnable {
	private FreightCalcRunnable task;
	private FreightResponse response;

	FreightResultRunnable(FreightCalcRunnable freightCalcRunnable, FreightResponse freightResponse) {
		task = freightCalcRunnable;
		response = freightResponse;
	}

	public final void run() {
		if (response.status.success) {
			// 将运费计算的反馈显示在每段描述后面
			for (int i = 0; i < task.listener.cartView.goodsGroups.size(); ++i) {
				ArrayList goodsGroup = (ArrayList) task.listener.cartView.goodsGroups.get(i);
				// Each group must hold at least one entry, since only entry 0 is read and
				// relabelled.
				CartGoodsInfo goods = (CartGoodsInfo) goodsGroup.get(0);
				for (int j = 0; j < response.items.size(); ++j) {
					if (goods.type == response.items.get(j).type) {
						// Codes -1 and 0 use the freight_title resource with the fee text below
						// it. Code 1 uses the fee text with the amount text below it. Any other
						// code leaves the entry unchanged.
						switch (response.items.get(j).fee.code) {
						case -1:
						case 0:
							goods.title = WeShopOrderCartView.getActivity(task.listener.cartView).getResources().getString(R.string.freight_title);
							goods.subtitle = response.items.get(j).fee.text;
							break;

						case 1:
							goods.title = response.items.get(j).fee.text;
							goods.subtitle = response.items.get(j).fee.amountInfo.getText();
							break;
						}
					}
				}
			}

			WeShopOrderCartView.getCartAdapter(task.listener.cartView).notifyDataSetChanged();

			// 刷新总计数据
			// A free (code 0) fee carries no amount, so the old fee is dropped first.
			WeShopOrderCartView.setShippingFee(task.listener.cartView, 0);
			for (int i = 0; i < response.items.size(); ++i) {
				FreightFee fee = response.items.get(i).fee;
				// Each item with a positive code and a non-empty amount is passed to
				// setShippingFee in turn. A non-numeric amount makes parseDouble throw out of run.
				if (fee.code > 0 && fee.amountInfo != null && fee.amountInfo.amount != null && !fee.amountInfo.amount.equals("")) {
				    WeShopOrderCartView.setShippingFee(task.listener.cartView, Double.parseDouble(fee.amountInfo.amount));
				}
			}
			// For goods 100, discount 10 and shipping 8, the text is the currency symbol followed
			// by "98.00".
			WeShopOrderCartView.getTotalView(task.listener.cartView).setText(
					WeShopOrderCartView.getCurrencySymbol(task.listener.cartView)
							+ String.format("%.2f", (WeShopOrderCartView.getGoodsTotal(task.listener.cartView) - WeShopOrderCartView.getDiscount(task.listener.cartView) + WeShopOrderCartView.getShippingFee(task.listener.cartView))));
		} else {
		    WeShopOrderCartView.showMessage(task.listener.cartView, WeShopOrderCartView.getActivity(task.listener.cartView), response.status.message);
		}
	}
}
