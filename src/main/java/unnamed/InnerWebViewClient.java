/*
 * WebView client for the inner web view that posts page events to its handler, records visited
 * URLs in its back history and routes link clicks. ApiClient.handleUrl first turns each link into
 * an action. Only actions marked for the web view load in place; all others count as handled here.
 * When a page finishes, the client turns image loading back on, stores the title and syncs
 * cookies.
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

import cn.ralrotra.client3206567.view.InnerWebView;

import java.util.List;

public final class InnerWebViewClient extends WebViewClient
{
	final InnerWebView webView;
	public InnerWebViewClient(InnerWebView webView)
	{
    	this.webView = webView;
	}
	@Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) 
    {
		// The error description is passed on through the web view's handler instead of being
		// handled inline.
		webView.mHandler.post(new ReceivedErrorTask(this,description));
    }
	@TargetApi(8)
	@Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
    {
        // Every SSL error is cancelled, so a page with a certificate problem stops loading.
        handler.cancel();
    }
    @Override
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload)
	{
    	// Every visited URL is pushed except jump links on the app's own base URL, which stay out
    	// of the back history.
    	if ((url.indexOf("Jump.aspx?")<0 || !url.startsWith(ServerConfig.getBaseUrl(view.getContext(),""))))
    	{
    		webView.historyback.push(new HistoryEntry(url,false,true));
    	}
	}
    @Override
    public final void onPageFinished(WebView view, String url) 
    {
    	// LoadDataTask blocks network images before it loads the page; this turns them back on
    	// once the page text is in.
    	view.getSettings().setBlockNetworkImage(false);
    	webView.OrgTitle = view.getTitle();
    	// A null title becomes an empty string, so OrgTitle is never null after a page finishes.
    	if(webView.OrgTitle==null){webView.OrgTitle="";}
    	webView.mHandler.post(new PageFinishedTask(this));
    	CookieSyncManager.getInstance().sync();
    	super.onPageFinished(view, url);
    } 
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url)
    {
    	boolean Handled = true;
    	UrlAction action = ApiClient.handleUrl(this.webView.context,url);
    	// Links to one specific redirect host go to a single installed app package if that app
    	// handles the intent. The loop stops at the first match.
    	if (url.startsWith("http://redirect.simba.taobao.com"))
    	{
    		Uri uri = Uri.parse(url);
    		Intent intent=new Intent(Intent.ACTION_VIEW, uri);
    		List<ResolveInfo> resolved = this.webView.context.getPackageManager().queryIntentActivities(intent, 0);
    		for(ResolveInfo info : resolved)
    		{
        		if (info.activityInfo.packageName.equals("com.taobao.taobao"))
        		{
    	    		intent.setPackage(info.activityInfo.packageName);
    	    		this.webView.context.startActivity(intent);
    	    		break;
        		}
    		}
    		// Returning false lets the WebView also load the URL itself, whether or not an app was
    		// started.
    		return false;
    	}
    	else if (action.openInWebView)
    	{
    		super.shouldOverrideUrlLoading(view, url);
    		Handled = false;
    	}
    	else if (action.type == UrlActionType.ACTIONGROUP)
    	{
    		// An action group value must be an integer id, or parseInt throws
    		// NumberFormatException. The id is then resolved again as an actionitems: URL.
    		int Id = Integer.parseInt(action.value);
    		ApiClient.handleUrl(this.webView.context, "actionitems:"+Id);
    	}
    	return Handled;
    }
}
