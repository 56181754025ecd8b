/*
 * Passes its arguments straight to UPPayAssistEx.startPay and returns that call's result
 * unchanged.
 */
package unnamed;

import android.app.Activity;

import com.unionpay.UPPayAssistEx;

/** Starts the UnionPay plug-in with an order (tn); 0 when it started, else the plug-in is missing. */
public final class BankPayHelper {
	public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
		return UPPayAssistEx.startPay(activity, spId, sysProvider, orderInfo, mode);
	}
}
