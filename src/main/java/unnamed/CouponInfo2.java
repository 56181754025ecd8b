package unnamed;

import cn.ralrotra.client3206567.view.WeShopOrderSubmitView;

/**
 * The constructor ignores the view; amount and code are kept as strings.
 */
public final class CouponInfo2 implements java.io.Serializable {

	public CouponInfo2(WeShopOrderSubmitView view) {

	}

	public String amount;
	public String code;

}
