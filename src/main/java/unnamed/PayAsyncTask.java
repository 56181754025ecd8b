/*
 * The background step builds the PayGet URL from the action item, the pay type and the common
 * parameters. It stores the parsed PayResponse on the activity and reports whether it succeeded.
 * onPostExecute then reads that stored response on the main thread. Type 1 submits the order info
 * together with the activity's handler, and type 2 passes the order info to BankPayHelper as a
 * URL. A false result chooses between the server's message and a generic loading error.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.ralrotra.client3206567.PaylistActivity;
import cn.ralrotra.client3206567.R;

/**
 * Fetches payment data in the background, then starts the pay flow on the main thread for payType
 * 1 or 2; other types do nothing. A failed fetch shows why.
 */
public final class PayAsyncTask extends AsyncTask {
	final PaylistActivity activity;
	private ActionItem params;
	private Context context;
	private int payType;

	/**
	 * Runs off the main thread; the Boolean it returns is the only value onPostExecute receives.
	 */
	protected final Object doInBackground(Object[] args) {
		return requestPayment();
	}

	protected final void onPostExecute(Object result) {
		Boolean valid = (Boolean) result;
		if (valid.booleanValue()) {
			try {
				switch (payType) {
				case 1:
					PayOrderSubmitter submitter = new PayOrderSubmitter();

					// The progress dialog is replaced by a PayInitializing one only when submit
					// returns true; a false return leaves the old dialog showing.
					if (submitter.submit(PaylistActivity.getPayResponse(activity).orderInfo, PaylistActivity.getHandler(activity), 1, activity)) {
						activity.dismissProgressDialog();
						PaylistActivity.setProgressDialog(activity, ApiClient.showProgressDialog(activity, null, activity.getString(R.string.PayInitializing), false));
					}
					break;
				case 2:
					activity.dismissProgressDialog();
					String url = PaylistActivity.getPayResponse(activity).orderInfo;
					// A nonzero return from startPay shows the uppay_install_prompt dialog, whose
					// OK and cancel buttons get their own listeners.
					if (BankPayHelper.startPay(activity, null, null, url, "00") != 0) {
						AlertDialog.Builder payDialog = new AlertDialog.Builder(activity);
						payDialog.setIcon(R.drawable.icon).setTitle(R.string.title).setMessage(R.string.uppay_install_prompt)
								.setPositiveButton(R.string.ok, new PayDialogOkListener(this))
								.setNegativeButton(R.string.cancel, new PayDialogCancelListener(this));
						payDialog.create().show();
					}
					break;
				}
			} catch (Exception e) {
				// Any exception while reading the order info or starting payment ends in the
				// IncorrectOrderData toast.
				Toast.makeText(activity, R.string.IncorrectOrderData, Toast.LENGTH_SHORT).show();
			}
		} else {
			// A refused request shows the server's message; one that threw, that loading failed.
			PayResponse response = PaylistActivity.getPayResponse(activity);
			// The response is null when the request threw before setPayResponse ran, and that
			// leads to error_loading.
			if (response != null && !response.status.success)
				ActionHelper.showMessage(activity, response.status.message, response.status);
			else
				ActionHelper.showMessage(activity, activity.getString(R.string.error_loading), null);
		}
		super.onPostExecute(result);
	}

	public PayAsyncTask(PaylistActivity activity, ActionItem params, Context context, int payType) {
		super();
		this.activity = activity;
		this.params = params;
		this.context = context;
		this.payType = payType;
	}

	private Boolean requestPayment() {
		boolean valid = false;
		try {
			// valid is set true inside the try, so only a thrown exception or a failed status
			// turns it false.
			valid = true;
			PaylistActivity paylistActivity = activity;
			Context context = this.context;
			ActionItem param = params;
			int payType = this.payType;
			String url = ServerConfig.getBaseUrl(context, param.server) + "/pay/PayGet." + ServerConfig.extension + "?ActionID=" + param.actionId
					+ "&SourceID=" + param.sourceId + "&ZID=" + param.zid + param.zidSuffix + "&PayType="
					+ payType + "&UIControl=" + param.uiControl + ServerConfig.getCommonParams(context);
			// The fourth argument is true only for a non-negative cacheTime; for example,
			// cacheTime -1 gives false and 0 gives true.
			PaylistActivity.setPayResponse(paylistActivity, new PayResponse(HttpHelper.request(context, url, param.cacheTime, param.cacheTime >= 0, false)));
			if (!PaylistActivity.getPayResponse(activity).status.success) {
				valid = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			valid = false;
		}
		return Boolean.valueOf(valid);
	}
}
