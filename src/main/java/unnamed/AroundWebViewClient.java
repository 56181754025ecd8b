/*
 * Handles page events for the around detail web view: load errors become a toast posted to the
 * view's handler, SSL errors stop the load, a finished page gets network images allowed and
 * cookies synced, and each link first goes through ApiClient.handleUrl, whose answer decides
 * whether the web view loads it.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3206567.view.WeShopAroundDetailView;

import java.util.List;

public final class AroundWebViewClient extends WebViewClient{

	final WeShopAroundDetailView aroundDetailView;
	
	public AroundWebViewClient(WeShopAroundDetailView aroundDetailView) {
		super();
		this.aroundDetailView = aroundDetailView;
	}
    
    @Override
    public final void onReceivedError(WebView view, int errCode, String description, String failURL) {
    	WeShopAroundDetailView.getHandler(aroundDetailView).post(new WebErrorToastTask(this, description));
    }
    
    @TargetApi(8)
    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any SSL error cancels the request, so the page is not loaded.
        handler.cancel();
    }
    
    @Override
    public final void onPageFinished(WebView view, String url) {
        view.getSettings().setBlockNetworkImage(false);
        CookieSyncManager.getInstance().sync();
        super.onPageFinished(view, url);
    }

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean result = true;
		UrlAction retAction = ApiClient.handleUrl(WeShopAroundDetailView.getContext(aroundDetailView), url);
		// Links under this fixed redirect prefix are handed to one specific app package if it is
		// installed, and false then lets the web view load the link as well.
		if (url.startsWith("http://redirect.simba.taobao.com")) {
			
			Uri uri = Uri.parse(url);
			
			// open Taobao links in the Taobao app when it is installed
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			List<ResolveInfo> services = WeShopAroundDetailView.getContext(aroundDetailView).getPackageManager()
					.queryIntentActivities(intent, 0);
			for (ResolveInfo info : services) {
				String packageName = info.activityInfo.packageName;
				if (packageName.equals("com.taobao.taobao")) {
					intent.setPackage(info.activityInfo.packageName);
					WeShopAroundDetailView.getContext(aroundDetailView).startActivity(intent);
					break;
				}
			}
			
			return false;
		}
		// Links the UrlAction marks for the web view return false so the web view loads them; all
		// others return true and stay out of it.
		if (retAction.openInWebView) {
			result = super.shouldOverrideUrlLoading(view, url);
			result = false;
		} else {
			if (retAction.type == UrlActionType.ACTIONGROUP) {
				// An ACTIONGROUP value must be a decimal number, passed on as an actionitems:
				// link; parseInt throws on anything else.
				int position = Integer.parseInt(retAction.value);
				ApiClient.handleUrl(WeShopAroundDetailView.getContext(aroundDetailView), "actionitems:" + position);
			}
		}
		return result;
	}
	
}
