package com.unionpay;

import android.app.Activity;
import android.content.Context;

/**
 * Stands in for the UnionPay UPPay plug-in's entry (UPPayAssistEx). No payment is made: the
 * plug-in counts as not installed, so a payment does not start, unless a test sets installed.
 */
public final class UPPayAssistEx {
	public static final int PLUGIN_VALID = 0;
	public static final int PLUGIN_NOT_FOUND = -1;
	public static volatile boolean installed;

	public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
		return installed ? PLUGIN_VALID : PLUGIN_NOT_FOUND;
	}

	/** Would open the plug-in's installer; there is none to install. */
	public static boolean installUPPayPlugin(Context context) {
		return false;
	}
}
