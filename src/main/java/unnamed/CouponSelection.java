/*
 * Holds the mutable coupon choice for one group; the cart view given to the constructor is not
 * kept.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopOrderCartView;

/**
 * Per-group coupon choice. selectedId -1 with checked false means nothing is chosen.
 */
public final class CouponSelection
{
	public CouponSelection(WeShopOrderCartView cartView)
	{
	}

	public boolean checked = false;
	public int index;
	public int selectedId = -1;
}
