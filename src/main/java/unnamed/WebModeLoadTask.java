/*
 * Fetches the web-mode reply for the action's source id in the background, then builds the
 * HtmlModeActivity intent on the UI thread. The loading dialog appears in the constructor and is
 * the first thing dismissed in onPostExecute.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import cn.ralrotra.client3206567.HtmlModeActivity;
import cn.ralrotra.client3206567.R;

/**
 * Loads how a web-mode action is shown (its WebModeInfo and advert) and opens it in
 * HtmlModeActivity: mode 0 starts it, mode 1 starts it for a result.
 */
public final class WebModeLoadTask extends AsyncTask<Void, Void, HttpHelper> {
	private final Context context;
	private final ActionItem actionItem;
	private final int mode;
	private final LoadingDialog progressDialog;

	public WebModeLoadTask(Context context, ActionItem actionItem, int mode) {
		this.context = context;
		this.actionItem = actionItem;
		this.mode = mode;
		progressDialog = LoadingDialog.create(context);
		progressDialog.show();
	}

	@Override
	protected HttpHelper doInBackground(Void... params) {
		try {
			// The source id is URL-encoded and the common parameters are appended after it; the
			// request uses the server's base URL and its configured extension.
			return HttpHelper.request(context, ServerConfig.getBaseUrl(context, "") + "/app/WebMode." + ServerConfig.extension
					+ "?SourceID=" + Uri.encode(actionItem.sourceId) + ServerConfig.getCommonParams(context), 0, false, false);
		} catch (Exception e) {
			// A failure is logged against the source id and reported as a null reply.
			ApiClient.logError("WebModeLoadTask", actionItem.sourceId, e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(HttpHelper reply) {
		progressDialog.dismiss();
		// A null reply gives a null status, which shows the request_fail string and passes no
		// status to showMessage.
		ApiResult status = reply == null ? null : new ApiResult(reply.getChild("StatusInfo"));
		if (status == null || !status.success) {
			ActionHelper.showMessage((Activity) context, status == null ? context.getString(R.string.request_fail) : status.message, status);
			return;
		}
		Intent intent = new Intent(context, HtmlModeActivity.class);
		intent.putExtra("WebModeInfo", new WebModeInfo(context, reply.getChild("WebModeInfo")));
		// The advert is attached only when the reply has an AdvInfo node.
		if (reply.getChild("AdvInfo") != null)
			intent.putExtra("advInfo", new AdvInfo(reply.getChild("AdvInfo")));
		intent.putExtra("ActionItem", actionItem);
		if (mode == 1)
			((Activity) context).startActivityForResult(intent, 60234);
		else
			context.startActivity(intent);
	}
}
