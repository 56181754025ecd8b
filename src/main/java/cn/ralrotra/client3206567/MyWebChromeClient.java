/*
 * Wraps another WebChromeClient and forwards only progress and title changes to it, each time
 * after a null check. The three openFileChooser overloads chain down to the one-argument form,
 * dropping capture and then the accept type. onShowFileChooser adapts the Uri[] callback to a
 * single-Uri callback and passes the first accept type and "camera" when capture is enabled. A
 * subclass therefore overrides only openFileChooser to serve both kinds of request.
 */
package cn.ralrotra.client3206567;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A chrome client over another that it hands progress and titles on to. Its subclasses take the
 * pages' file requests in openFileChooser, which the older web views call and onShowFileChooser
 * turns newer ones into.
 */
public class MyWebChromeClient extends WebChromeClient {
	/**
	 * May be null; every forward checks it.
	 */
	protected final WebChromeClient client;

	public MyWebChromeClient(WebChromeClient client) {
		this.client = client;
	}

	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
		// The capture argument goes no further than this overload.
		openFileChooser(uploadMsg, acceptType);
	}

	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
		openFileChooser(uploadMsg);
	}

	/** Without a chooser the page gets no file. */
	public void openFileChooser(ValueCallback<Uri> uploadMsg) {
		// Answering null ends the request with no file chosen.
		uploadMsg.onReceiveValue(null);
	}

	@Override
	public boolean onShowFileChooser(WebView view, final ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
		// An empty accept-types array becomes "" below.
		String[] types = params.getAcceptTypes();
		openFileChooser(new ValueCallback<Uri>() {
			public void onReceiveValue(Uri uri) {
				// A null Uri stays null, meaning no file; a single Uri becomes a one-element
				// array.
				filePathCallback.onReceiveValue(uri == null ? null : new Uri[] { uri });
			}
		}, types.length > 0 ? types[0] : "", params.isCaptureEnabled() ? "camera" : "");
		// Returning true takes over the request, so the callback must be answered, which
		// openFileChooser does.
		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (client != null)
			client.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		if (client != null)
			client.onReceivedTitle(view, title);
	}
}
