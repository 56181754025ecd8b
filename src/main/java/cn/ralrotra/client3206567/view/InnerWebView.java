/*
 * Loads one page into a web view with JavaScript on and network images blocked, and installs the
 * client and listener objects that handle its links, downloads and page dialogs. mUploadMessage
 * holds a page's pending file request. The activity's result for request 1 answers that request
 * once and then clears it. Back walks the historyback stack, which this class only pops.
 */
package cn.ralrotra.client3206567.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.Stack;

import cn.ralrotra.client3206567.BaseActivity;
import unnamed.ActionItem;
import unnamed.ActivityResultListener;
import unnamed.InnerWebDownloadListener;
import unnamed.FileChooserChromeClient;
import unnamed.HistoryEntry;
import unnamed.InnerWebViewClient;
import unnamed.ServerConfig;

/**
 * The in-app browser: opens a web action's page and keeps its own back history; links to the
 * app's actions go to the app, downloads and the pages' alerts ask in dialogs.
 */
public class InnerWebView extends WebView implements ActivityResultListener {
	public Activity context;
	public Handler mHandler = new Handler();
	/**
	 * Entries of visited pages, newest on top; nothing here pushes onto it, so it fills only from
	 * code that records page loads.
	 */
	public Stack<HistoryEntry> historyback = new Stack<HistoryEntry>();
	public String OrgTitle = "";
	/** A page's pending file request, answered by the chooser's result (request 1). */
	public ValueCallback<Uri> mUploadMessage;

	public InnerWebView(Context context) {
		super(context);
	}

	/** Opens the page of item (its sourceId, or url; a path is on the app's server) in activity. */
	public void load(BaseActivity activity, ActionItem item) {
		context = activity;
		CookieSyncManager.createInstance(activity);
		getSettings().setJavaScriptEnabled(true);
		// Images from the network are not fetched, so pages show without them while this setting
		// stays on.
		getSettings().setBlockNetworkImage(true);
		setWebViewClient(new InnerWebViewClient(this));
		setWebChromeClient(new FileChooserChromeClient(this, new WebChromeClient()));
		setDownloadListener(new InnerWebDownloadListener(this));
		// Registers this view with the activity, so the chooser's result is passed to
		// onActivityResult below.
		activity.setActivityResultListener(this);
		// sourceId wins whenever it is non-empty; url is used only when sourceId is empty.
		String url = item.sourceId.length() > 0 ? item.sourceId : item.url;
		// A path such as "/a/b.html" is joined to the server's base address; a full address is
		// loaded as it stands.
		if (url.startsWith("/"))
			url = ServerConfig.getBaseUrl(activity, "") + url;
		loadUrl(url);
		requestFocus();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request codes, and a result with no request pending, leave the callback alone.
		if (requestCode != 1 || mUploadMessage == null)
			return;
		// A cancel or missing data answers null, so the page's request ends instead of waiting;
		// the callback is then cleared so it is answered only once.
		mUploadMessage.onReceiveValue(data == null || resultCode != Activity.RESULT_OK ? null : data.getData());
		mUploadMessage = null;
	}

	/** Back goes to the page before, while there is one. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && historyback.size() > 1) {
			// With [A, B, C] on the stack, C is popped, then B is popped and loaded, leaving [A];
			// with one entry or none, Back falls through to WebView's own handling.
			historyback.pop();
			loadUrl(historyback.pop().url);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
