/*
 * Cancel handler for a coupon choice dialog on the order submit view. The button index is not
 * used.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3206567.view.WeShopOrderSubmitView;

/**
 * The view argument is ignored; a click dismisses whichever dialog raised it.
 */
public final class CouponChoiceCancelListener implements DialogInterface.OnClickListener {

	public CouponChoiceCancelListener(WeShopOrderSubmitView view) {

	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
