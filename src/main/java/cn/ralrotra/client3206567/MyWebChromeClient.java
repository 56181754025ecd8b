package cn.ralrotra.client3206567;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** A page's chrome client that passes what it does not handle itself on to another one. */
public class MyWebChromeClient extends WebChromeClient {
	protected final WebChromeClient client;

	public MyWebChromeClient(WebChromeClient client) {
		this.client = client;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		client.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		client.onReceivedTitle(view, title);
	}
}
