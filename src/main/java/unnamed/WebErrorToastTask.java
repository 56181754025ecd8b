/*
 * Shows a long toast on the detail view's context made of the load-fail text, a colon and the
 * error description passed in; a null description prints as null.
 */
package unnamed;

import android.annotation.TargetApi;
import android.widget.Toast;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.WeShopAroundDetailView;

final class WebErrorToastTask implements Runnable {
	
	private AroundWebViewClient client;
	private String message;
	
	WebErrorToastTask(AroundWebViewClient webViewClient, String theMessage) {
		client = webViewClient;
		message = theMessage;
	}
	
	@TargetApi(8)
	@Override
	public final void run() {
		Toast.makeText(WeShopAroundDetailView.getContext(client.aroundDetailView), 
				WeShopAroundDetailView.getContext(client.aroundDetailView).getString(R.string.notice_string_loadfail) + ": " +
				message, Toast.LENGTH_LONG).show();
	}
}
