/*
 * Handles page events for a content WebView. It keeps the page's own back and forward stacks,
 * updates the forward icon when a page finishes, and routes link clicks through
 * ApiClient.handleUrl. shouldOverrideUrlLoading stores the link's isOrgUrl flag on the view, and
 * doUpdateVisitedHistory reads that flag to decide whether to record the visit, so history follows
 * the last handled link. Load errors are reported by posting to the view's handler, and SSL errors
 * cancel the load.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.ContentShowView;

/**
 * 響應頁面的操作，包括鏈接跳轉等
 */
public final class DetailWebViewClient extends WebViewClient  {
    
    final ContentShowView view;
    /**
     * Supplies the action list that links of type ACTION index into.
     */
    private ItemProvider callback;
    
    public DetailWebViewClient(
            ContentShowView view, 
            ItemProvider callback) {
        this.view = view;
        this.callback = callback;
    }
    
    @Override
    public final void onReceivedSslError(
            WebView view, 
            SslErrorHandler handler, 
            SslError error) {
        // Every SSL error cancels the request, so such a page is not loaded.
        handler.cancel();
    }
    
    @Override
    public final void onReceivedError(
            WebView view, 
            int errorCode,
            String description, 
            String failingUrl) {
        // The error is shown from the view's handler, and only the description text is passed on.
        this.view.mHandler.post(new ReceivedErrorRunnable(this, description));
    }
    
    @Override
    public final void onPageStarted(
            WebView view, 
            String url, 
            Bitmap favicon) {
        ApiClient.log("AppDebug", "onPageStarted:" + url);
    }
    
    @Override
    public final void doUpdateVisitedHistory(
            WebView view, 
            String url, 
            boolean isReload) {
        // A new visit to an origin URL that is not a reload clears forward history, and the URL is
        // pushed onto back history unless it is a "Jump.aspx?" link on the configured server. The
        // view's own content loads keep their history themselves.
        if (!isReload && this.view.IsOrgURL) {
            this.view.historyforward.clear();
            if ((this.view.IsOrgURL) && ((url.indexOf("Jump.aspx?") < 0) || 
                    (!url.startsWith(ServerConfig.getBaseUrl(view.getContext(), ""))))) {
                this.view.historyback.push(new HistoryEntry(url, false, true));
            }
        }
    }
    
    @Override
    public final void onPageFinished(WebView view, String url) {
        ApiClient.log("AppDebug", "onPageFinished");
        // Network images and automatic image loading are switched on after each page finishes.
        view.getSettings().setBlockNetworkImage(false);
        view.getSettings().setLoadsImagesAutomatically(true);
        // The forward icon is disabled only when the forward stack is empty and the WebView cannot
        // go forward either.
        if ((this.view.historyforward.size() < 1) && 
                (this.view.webView.canGoForward() == false)) {
            this.view.forward.setImageResource(R.drawable.ic_forward_disable);
        } else {
            this.view.forward.setImageResource(R.drawable.ic_forward);
        }
        super.onPageFinished(view, url);
    }
    
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // handleUrl classifies the link, and its isOrgUrl flag is stored before any branch so that
        // history recording sees it.
        UrlAction action = ApiClient.handleUrl(this.view.context, url);
        this.view.IsOrgURL = action.isOrgUrl;
        // A reload takes the new URL and nav id when they are non-empty, starts loadContent on a
        // new thread and posts ReloadRunnable to the handler.
        if (action.reload) {
            if (!action.url.equals("")) {
                this.view.url = action.url;
            }
            if (!action.navId.equals("")) {
                this.view.NavID = action.navId;
            }
            new Thread(this.view.loadContent).start();
            this.view.mHandler.post(new ReloadRunnable(this));
        } else if (action.type == UrlActionType.ACTION) {
            // The value is an index into the callback's actions: "2" opens the third action when
            // at least three exist, and an index at or beyond the list size does nothing;
            // Integer.parseInt throws for a non-numeric value.
            if (this.callback.actions.size() > 
                Integer.parseInt(action.value)) {
                ActionItem action2 = (ActionItem)
                    this.callback.actions.get(Integer.parseInt(action.value));
                ActionHelper.open(this.view.context, action2, null);
            }
        } else if (action.isOrgUrl) {
            // Origin URLs return false so the WebView loads them itself; every other branch ends
            // by returning true, so the WebView does not navigate.
            super.shouldOverrideUrlLoading(view, url);
            return false;
        } else if (action.type == UrlActionType.ACTIONGROUP) {
            // Action-group links are dispatched again through handleUrl as "actionitems:" followed
            // by the parsed id.
            int id = Integer.parseInt(action.value);
            ApiClient.handleUrl(this.view.context, "actionitems:" + id);
        }
        return true;
    }
}
