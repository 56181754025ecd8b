/*
 * The constructor shows a loading dialog at once, so it must be created on the UI thread;
 * doInBackground sends the request and records the status, and onPostExecute closes the dialog and
 * chooses what to show.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import cn.ralrotra.client3206567.R;

/**
 * Places the order that a confirmation's action describes (WsOrderSubmit with its parameter) and
 * opens the action that the server gives for it, the payment.
 */
public final class OrderPlaceTask extends AsyncTask {
	private Context context;
	private ActionItem actionItem;
	private LoadingDialog loadingDialog;
	/**
	 * Stays null when the request or parsing throws, which onPostExecute takes as a loading error.
	 */
	private ApiResult status;

	public OrderPlaceTask(Context context, ActionItem actionItem) {
		this.context = context;
		this.actionItem = actionItem;
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.show();
	}

	@Override
	protected Object doInBackground(Object[] args) {
		try {
			HttpHelper node = HttpHelper.request(context, ServerConfig.getBaseUrl(context, "") + "/weshop/order/WsOrderSubmit."
					+ ServerConfig.extension + "?" + actionItem.actionParam + ServerConfig.getCommonParams(context), 0, true, false);
			status = new ApiResult(node.getChild("StatusInfo"));
			// A reply without an Action child yields null even when the status is a success.
			return node.getChild("Action") == null ? null : new ActionItem(node.getChild("Action"));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		loadingDialog.dismiss();
		// Three cases: no status shows the generic loading error, a failed status shows the
		// server's message, and only success opens the returned action; context must be an
		// Activity.
		if (status == null)
			ActionHelper.showMessage((Activity) context, context.getString(R.string.error_loading), null);
		else if (!status.success)
			ActionHelper.showMessage((Activity) context, status.message, status);
		else
			ActionHelper.open(context, (ActionItem) result, null);
	}
}
