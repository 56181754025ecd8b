/*
 * A plain serializable holder whose two public string fields are set directly by whatever builds
 * it, as CouponInfo.part does.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopOrderSubmitView;

/**
 * An amount and a code of a coupon or a discount (CouponInfo's info and detail, SubmitResult's
 * discounts). The constructor ignores the view; amount and code are kept as strings.
 */
public final class CouponAmountInfo implements java.io.Serializable {

	public CouponAmountInfo(WeShopOrderSubmitView view) {

	}

	public String amount;
	public String code;

}
