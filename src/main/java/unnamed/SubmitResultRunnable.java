/*
 * Works on the order view reached through the owner's task. The coupon and promotion amounts each
 * go through the same swap: the stored amount goes to revertDiscount, and the new amount is
 * parsed, stored and passed to applyDiscount. Each swap then rewrites the total price view, and
 * the two swaps are independent.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopOrderSubmitView;

/**
 * Applies a submit result to the order view. On success it updates coupon and promotion discounts;
 * on failure it drops the coupon and shows the status message.
 */
final class SubmitResultRunnable implements Runnable {

	private OrderCalculateTask owner;
	private SubmitResult result;

	SubmitResultRunnable(OrderCalculateTask owner, SubmitResult result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public final void run() {
		double totalPrice;
		if (this.result.status.success) {
			WeShopOrderSubmitView.setSubmitResult(owner.task.view, this.result);
			// The coupon is read without a null check, so a successful result must carry one; only
			// a positive count with a non-empty amount string changes the discount.
			if (this.result.coupon.count > 0 && this.result.coupon.info != null && this.result.coupon.info.amount != null && !this.result.coupon.info.amount.equals("")) {
				WeShopOrderSubmitView.revertDiscount(owner.task.view, WeShopOrderSubmitView.getCouponDiscount(owner.task.view));
				// A non-numeric amount makes parseDouble throw NumberFormatException out of run;
				// e.g. the string 8.50 parses to 8.5.
				WeShopOrderSubmitView.setCouponDiscount(owner.task.view, Double.parseDouble(this.result.coupon.info.amount));
				WeShopOrderSubmitView.applyDiscount(owner.task.view, WeShopOrderSubmitView.getCouponDiscount(owner.task.view));
				// The total is shown after the currency symbol with two decimals, e.g. 42.5 as
				// 42.50.
				totalPrice = WeShopOrderSubmitView.getTotalPrice(owner.task.view);
				(WeShopOrderSubmitView.getTotalPriceView(owner.task.view)).setText(WeShopOrderSubmitView.getCurrencySymbol(owner.task.view) + String.format("%.2f", Double.valueOf(totalPrice)));
			}

			// Unlike the coupon, the promotion may be null, which skips its swap.
			if (this.result.promo != null && this.result.promo.info != null && this.result.promo.info.amount != null && !this.result.promo.info.amount.equals("")) {
				WeShopOrderSubmitView.revertDiscount(owner.task.view, WeShopOrderSubmitView.getPromoDiscount(owner.task.view));
				WeShopOrderSubmitView.setPromoDiscount(owner.task.view, Double.parseDouble(this.result.promo.info.amount));
				WeShopOrderSubmitView.applyDiscount(owner.task.view, WeShopOrderSubmitView.getPromoDiscount(owner.task.view));
				totalPrice = WeShopOrderSubmitView.getTotalPrice(owner.task.view);
				(WeShopOrderSubmitView.getTotalPriceView(owner.task.view)).setText(WeShopOrderSubmitView.getCurrencySymbol(owner.task.view) + String.format("%.2f", Double.valueOf(totalPrice)));
			}
		} else {
			WeShopOrderSubmitView.dropCoupon(owner.task.view);
			WeShopOrderSubmitView.showMessage(owner.task.view, WeShopOrderSubmitView.getActivity(owner.task.view), this.result.status.message);
		}
	}

}
