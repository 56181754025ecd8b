/*
 * Sets up the HTML-mode screen of the PageLoadTask's activity and starts loading its page. It
 * resets the page title, takes the URL from webModeInfo and registers the toolbar and its buttons
 * with the activity. Depending on whether the toolbar is enabled, it either wires the buttons to
 * listeners or hides them. It then configures the WebView, attaches chrome, touch, download and
 * page clients that are each given this task, and loads the URL. Because it touches views and the
 * WebView, it must run on the UI thread.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralrotra.client3206567.HtmlModeActivity;
import cn.ralrotra.client3206567.JavascriptInterface;

final class WebViewInitTask implements Runnable
{
    final PageLoadTask owner;

    WebViewInitTask(PageLoadTask pageLoadtask)
    {
        owner = pageLoadtask;
    }

    @Override
    public final void run()
    {
        owner.activity.pageTitle = "";
        owner.activity.pageUrl = owner.activity.webModeInfo.url;
        HtmlModeActivity.setToolbar(owner.activity, (LinearLayout)owner.activity.findViewById(R.id.toolbar));
        HtmlModeActivity.setBackButton(owner.activity, (ImageView)owner.activity.findViewById(R.id.btn_back));
        HtmlModeActivity.setForwardButton(owner.activity, (ImageView)owner.activity.findViewById(R.id.btn_forward));
        HtmlModeActivity.setShareButton(owner.activity, (ImageView)owner.activity.findViewById(R.id.btn_share));
        HtmlModeActivity.setReloadButton(owner.activity, (ImageView)owner.activity.findViewById(R.id.btn_reload));
        HtmlModeActivity.setBookmarkButton(owner.activity, (ImageView)owner.activity.findViewById(R.id.btn_bookmark));
        HtmlModeActivity.setCloseButton(owner.activity, (ImageView)owner.activity.findViewById(R.id.btn_close));
        // The close button is hidden whichever branch follows, and nothing in this method shows it
        // again.
        HtmlModeActivity.getCloseButton(owner.activity).setVisibility(View.GONE);
        if (owner.activity.webModeInfo.toolbarEnabled)
        {
            HtmlModeActivity.getBackButton(owner.activity).setOnClickListener(new HtmlBackClickListener(this));
            HtmlModeActivity.getForwardButton(owner.activity).setOnClickListener(new HtmlForwardClickListener(this));
            HtmlModeActivity.getReloadButton(owner.activity).setOnClickListener(new ReloadClickListener(this));
            HtmlModeActivity.getBookmarkButton(owner.activity).setOnClickListener(new BookmarkClickListener(this));
            HtmlModeActivity.getBookmarkButton(owner.activity).setOnTouchListener(new HtmlDragTouchListener(this));
            // The share button receives only a touch listener here; no click listener is set on
            // it.
            HtmlModeActivity.getShareButton(owner.activity).setOnTouchListener(new ToolbarDragTouchListener(this));
        } else
        {
            // In this branch back, forward and reload get no listeners, and the toolbar view
            // itself is hidden.
            HtmlModeActivity.getBookmarkButton(owner.activity).setVisibility(View.GONE);
            HtmlModeActivity.getShareButton(owner.activity).setVisibility(View.GONE);
            HtmlModeActivity.getToolbar(owner.activity).setVisibility(View.GONE);
        }
        // The webView field must be assigned before the settings below and before loadUrl, since
        // all of them go through it.
        owner.activity.webView = (WebView)owner.activity.findViewById(R.id.webView);
        owner.activity.webView.getSettings().setJavaScriptEnabled(true);
        owner.activity.webView.getSettings().setSaveFormData(false);
        owner.activity.webView.getSettings().setSavePassword(false);
        owner.activity.webView.getSettings().setSupportZoom(false);
        owner.activity.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        owner.activity.webView.requestFocus(View.FOCUS_DOWN);
        // Database and DOM storage let page scripts keep data through Web SQL and localStorage.
        owner.activity.webView.getSettings().setDatabaseEnabled(true);
        owner.activity.webView.getSettings().setDomStorageEnabled(true);
        owner.activity.webView.setWebChromeClient(new HtmlFileChooserChromeClient(this, new WebChromeClient()));
        owner.activity.webView.setOnTouchListener(new HtmlFocusTouchListener(this));
        owner.activity.webView.setDownloadListener(new HtmlDownloadListener(this));
        // With multiple windows off, a link or script that targets a new window loads in this same
        // WebView, and the automatic window opening enabled below follows that rule.
        owner.activity.webView.getSettings().setSupportMultipleWindows(false);
        // A wide viewport makes the WebView honour the page's viewport meta width, and the NORMAL
        // layout leaves text unreflowed.
        owner.activity.webView.getSettings().setUseWideViewPort(true);
        owner.activity.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        owner.activity.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // before 4.2 a page's scripts reach every public method of the bridge, getClass too
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            owner.activity.webView.addJavascriptInterface(new JavascriptInterface(owner.activity), "zhuievent");
        // The page client is attached before loadUrl, so the first navigation already passes
        // through it.
        owner.activity.webView.setWebViewClient(new HtmlWebViewClient(this));
        // Network images are blocked for this load so the page text does not wait on them; they
        // stay blocked until setBlockNetworkImage(false) is called.
        owner.activity.webView.getSettings().setBlockNetworkImage(true);
        owner.activity.webView.loadUrl(owner.activity.pageUrl);
        ApiClient.log("AppDebug", owner.activity.pageUrl);
    }
}
