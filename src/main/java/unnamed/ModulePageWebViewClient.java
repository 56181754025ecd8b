/*
 * Controls how the module page's web view loads content. Pages that hit an SSL error are
 * cancelled. When a page finishes, images come back and the loading flag is cleared. Links go to
 * the web view, to other apps, or to the app's own URL handling.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3206567.view.ModulePageView;

public final class ModulePageWebViewClient extends WebViewClient {
	private ModulePageView modulePageView;

	public ModulePageWebViewClient(ModulePageView modulePageView) {
		this.modulePageView = modulePageView;
	}

	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		ApiClient.log("AppDebug", "onPageStarted:" + url);
	}

	public final void onReceivedSslError(WebView view,
			SslErrorHandler handler, SslError error) {
		handler.cancel();
	}

	public final void onPageFinished(WebView view, String url) {
        ApiClient.log("AppDebug", "onPageFinished");
        super.onPageFinished(view, url);
        // Images are switched back on and the view made visible. Clearing the loading flag lets
        // ModulePageLoadTask run again, and the cookie sync persists cookies the page set.
        view.getSettings().setBlockNetworkImage(false);
        view.getSettings().setLoadsImagesAutomatically(true);
        view.setVisibility(View.VISIBLE);
        ModulePageView.setLoading(this.modulePageView, false);
        CookieSyncManager.getInstance().sync();
	}

	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        UrlAction urlAction;
		// mailto, geo and tel links go to whichever app handles the VIEW intent, and returning
		// true stops the web view loading them.
		if ((url.startsWith("mailto:")) || (url.startsWith("geo:"))
				|| (url.startsWith("tel:"))) {
			Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
			ModulePageView.getActivity(this.modulePageView).startActivity(intent);
			return true;
		}
		urlAction = ApiClient.handleUrl(ModulePageView.getActivity(this.modulePageView), url);
		// Returning false lets the web view load the URL itself.
		if (urlAction.openInWebView) {
			super.shouldOverrideUrlLoading(view, url);
			return false;
		}
		// For an action group the value must be an integer, or parseInt throws. For example, value
		// "12" is sent back to handleUrl as "actionitems:12".
		if(urlAction.type == UrlActionType.ACTIONGROUP) {
			int itemid = Integer.parseInt(urlAction.value);
			ApiClient.handleUrl(ModulePageView.getActivity(this.modulePageView), "actionitems:" + itemid);
		}
		return true;
	}
}
