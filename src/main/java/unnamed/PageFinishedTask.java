/*
 * Reads OrgTitle from the client's web view; an empty title, or a context that is not a
 * BaseActivity, leaves the header unchanged.
 */
package unnamed;

import cn.ralrotra.client3206567.BaseActivity;

/** A page of the in-app browser has loaded: its title becomes the screen's. */
final class PageFinishedTask implements Runnable {
	private final InnerWebViewClient client;

	PageFinishedTask(InnerWebViewClient client) {
		this.client = client;
	}

	@Override
	public final void run() {
		if (client.webView.OrgTitle.length() > 0 && client.webView.context instanceof BaseActivity)
			((BaseActivity) client.webView.context).setHeaderTitle(client.webView.OrgTitle, null);
	}
}
