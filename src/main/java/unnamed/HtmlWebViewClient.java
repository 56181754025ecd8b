/*
 * Follows a page load in the web mode activity. Start shows loading and clears the error flag, an
 * error sets that flag, and finish records the page's address and title and refreshes the toolbar.
 * Whether a link loads in place is decided by ApiClient.handleUrl.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3206567.HtmlModeActivity;

/**
 * The web mode's page client: links to the app's actions and to the system go through
 * ApiClient.handleUrl, web links load in place; the toolbar follows the page history.
 */
final class HtmlWebViewClient extends WebViewClient {
	private final WebViewInitTask initTask;

	HtmlWebViewClient(WebViewInitTask initTask) {
		this.initTask = initTask;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		HtmlModeActivity.setLoading(initTask.owner.activity, true);
		// A new load clears the previous page's error, so the flag only reflects errors of this
		// load.
		HtmlModeActivity.setHasError(initTask.owner.activity, false);
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		HtmlModeActivity.setHasError(initTask.owner.activity, true);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		HtmlModeActivity activity = initTask.owner.activity;
		// images were held back while the page loaded
		view.getSettings().setBlockNetworkImage(false);
		HtmlModeActivity.setLoading(activity, false);
		activity.pageUrl = url;
		// A null page title becomes "", so pageTitle and title are never null after a finish.
		activity.pageTitle = view.getTitle() == null ? "" : view.getTitle();
		activity.title = activity.pageTitle;
		// Refreshed on each finish, since every loaded page can change what back and forward can
		// reach.
		HtmlModeActivity.getBackButton(activity).setEnabled(view.canGoBack());
		HtmlModeActivity.getForwardButton(activity).setEnabled(view.canGoForward());
		HtmlModeActivity.getCloseButton(activity).setVisibility(View.GONE);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true keeps the WebView from loading url itself. So a link loads in place only
		// when handleUrl reports openInWebView.
		return !ApiClient.handleUrl(initTask.owner.activity, url).openInWebView;
	}
}
