/*
 * Reads the activity's web view on every click, so it always acts on the page state of that
 * moment.
 */
package unnamed;

import android.view.View;

/** The web mode's toolbar forward: forward in the page history when there is one. */
final class HtmlForwardClickListener implements View.OnClickListener {
	private final WebViewInitTask initTask;

	HtmlForwardClickListener(WebViewInitTask initTask) {
		this.initTask = initTask;
	}

	@Override
	public final void onClick(View v) {
		if (initTask.owner.activity.webView.canGoForward())
			initTask.owner.activity.webView.goForward();
	}
}
