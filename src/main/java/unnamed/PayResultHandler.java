/*
 * Receives payment results on its thread; only what 1 is handled, with the result string carried
 * in obj. The status after resultStatus= is read, and the signature check runs before the status
 * is used. A {9000} status finishes with the action's uiControl, and other codes show a string
 * resource named after the code.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client3206567.PaylistActivity;
import cn.ralrotra.client3206567.R;

public final class PayResultHandler extends Handler {
	private PaylistActivity activity;

	public PayResultHandler(PaylistActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		try {
			final String result = (String) msg.obj;
			switch (msg.what) {
			case 1:
				activity.dismissProgressDialog();
				try {
					int star = result.indexOf("resultStatus=");
					int start = "resultStatus=".length() + star;
					// For example, "resultStatus={9000};memo=" puts start just past the equals
					// sign and gives status "{9000}", braces included.
					String status = result.substring(start, result.indexOf("}", start) + 1);
					PayResult payResult = new PayResult(result);
					// A checkSign result of 1 shows the AlipayDecryptFail dialog, whatever the
					// status.
					if (payResult.checkSign(PaylistActivity.getPayResponse(activity).key) == 1) {
						ApiClient.showDialog(activity, activity.getString(R.string.title), activity.getResources().getString(R.string.AlipayDecryptFail),
								android.R.drawable.ic_dialog_alert);
					} else if (status.equals("{9000}")) {
						 activity.setResult(activity.action.uiControl);
						activity.finish();
					} else {
						// The braces are stripped to build the resource name; for example, {4000}
						// looks up alpay_error_4000.
						int errorId = activity.getResources().getIdentifier("alpay_error_" + status.substring(1, status.length() - 1), "string",
								activity.getPackageName());
						ApiClient.showDialog(activity, activity.getString(R.string.title),
								activity.getString(errorId),
								R.drawable.dialog_perror);
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any failure while parsing or looking up the resource falls back to showing
					// the raw result string.
					ApiClient.showDialog(activity, activity.getString(R.string.title), result, R.drawable.dialog_perror);
				}
				break;
			}
			super.handleMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
