/*
 * Keeps the InnerWebViewClient and the error text; run on the UI thread, it shows a long toast of
 * the loading error string, a full-width colon, then the text.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3206567.R;

/** Tells of a page of the in-app browser that failed to load. */
final class ReceivedErrorTask implements Runnable {
	private final InnerWebViewClient client;
	private final String description;

	ReceivedErrorTask(InnerWebViewClient client, String description) {
		this.client = client;
		this.description = description;
	}

	@Override
	public final void run() {
		Toast.makeText(client.webView.context, client.webView.context.getString(R.string.error_loading) + "：" + description,
				Toast.LENGTH_LONG).show();
	}
}
