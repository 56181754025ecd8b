/*
 * Replaces the web view's own JavaScript alert with a native dialog built on the current activity,
 * whose close button goes to JsAlertOkListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3206567.MyApplication;
import cn.ralrotra.client3206567.MyWebChromeClient;
import cn.ralrotra.client3206567.view.WeShopAroundDetailView;

public final class AlertWebChromeClient extends MyWebChromeClient {
	public AlertWebChromeClient(WeShopAroundDetailView aroundDetailView,
			WebChromeClient chromeClient) {
		super(chromeClient);
	}

	@Override
	public final boolean onJsAlert(WebView view, String url,
			String message, JsResult result) {
		new AlertDialog.Builder(MyApplication.currentActivity)
				.setTitle(R.string.alert_title)
				.setMessage(message)
				.setNegativeButton(R.string.btn_close,
						new JsAlertOkListener(this)).setCancelable(true)
				.create().show();
		// The result is cancelled at once, so the script carries on without waiting for the close
		// button. Returning true keeps the web view from showing its own alert.
		result.cancel();
		return true;
	}
}
