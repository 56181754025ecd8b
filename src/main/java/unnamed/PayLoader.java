/*
 * Opens the payment screen for the TID and toUID values in the action parameter. doInBackground
 * only parses those values and builds the intent without any request. onPostExecute then starts
 * WeShopPayActivity for a result with request code 60234 and closes the loading dialog shown at
 * construction.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.WeShopPayActivity;

public final class PayLoader extends AsyncTask {
	private Context context;
	private ActionItem actionItem;
	private LoadingDialog loadingDialog;
	private Intent intent;

	@Override
	protected final Object doInBackground(Object[] args) {
		// The action parameter is a list of key=value pairs joined by "&", e.g. "TID=42&toUID=7"
		// yields tid 42 and toUID 7.
		String[] params = actionItem.actionParam.split("&");
		// Both ids stay 0 when their key is absent, and pairs that name neither key are skipped.
		long tid = 0L;
		long toUID = 0L;
		int i = 0;
		while (i < params.length) {
			if (params[i].indexOf("TID") >= 0) {
				tid = Long.parseLong(params[i].split("=")[1]);
				i++;
			} else if (params[i].indexOf("toUID") >= 0) {
				toUID = Long.parseLong(params[i].split("=")[1]);
				i++;
			} else {
				i++;
			}
		}
		intent = new Intent(context, WeShopPayActivity.class);
		intent.putExtra("TID", tid);
		intent.putExtra("toUID", toUID);
		intent.putExtra("PayTypeList", actionItem.payTypeList);
		// Sent as an extra so the pay screen receives 60235; it is separate from the request code
		// 60234 used when starting the screen.
		intent.putExtra("ResultCode", 60235);
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		((BaseActivity) context).startActivityForResult(intent, 60234);
		loadingDialog.dismiss();
		super.onPostExecute(result);
	}

	public PayLoader(Context context, ActionItem actionItem) {
		this.context = context;
		this.actionItem = actionItem;
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.show();
	}
}
