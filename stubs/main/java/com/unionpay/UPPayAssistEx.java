package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stands in for the UnionPay UPPay plug-in's entry (UPPayAssistEx) and its pay screen. No payment is
 * made: the plug-in counts as not installed, so a payment does not start, unless a test sets
 * installed. Installed, it starts its pay screen for a result, which answers the starting activity
 * at once with the "pay_result" extra: result, "fail" (not paid) unless a test sets it.
 */
public final class UPPayAssistEx {
	public static final int PLUGIN_VALID = 0;
	public static final int PLUGIN_NOT_FOUND = -1;
	public static volatile boolean installed;
	/** The pay screen's answer: "success", "fail" or "cancel". */
	public static volatile String result = "fail";

	public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
		if (!installed)
			return PLUGIN_NOT_FOUND;
		activity.startActivityForResult(new Intent(activity, PayActivity.class).putExtra("tn", orderInfo), 10);
		return PLUGIN_VALID;
	}

	/** Would open the plug-in's installer; there is none to install. */
	public static boolean installUPPayPlugin(Context context) {
		return false;
	}

	/** The plug-in's pay screen: it answers with result and closes. */
	public static class PayActivity extends Activity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setResult(RESULT_OK, new Intent().putExtra("pay_result", result));
			finish();
		}
	}
}
